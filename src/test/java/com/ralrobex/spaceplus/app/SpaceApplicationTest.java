/*
 * Checks under Robolectric that the application starts the ad SDK from the main looper. When that
 * start fails, the application reports the failure code and tries again after a delay chosen by
 * the code. Each test resets the app first, so the SDK begins uninitialised and the report list
 * begins empty.
 */
package com.ralrobex.spaceplus.app;

import static com.ralrobex.spaceplus.AppTestSupport.drain;
import static com.ralrobex.spaceplus.AppTestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hawk.android.adsdk.ads.HkMobileAds;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpaceApplicationTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @Test
    public void startInitialisesTheAdSdkAndFillsThePublicSlot() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SpaceApplication);
        assertFalse(AdSdkManager.isSdkInitialized());

        // drain runs the queued start, so the checks above it see the state right at launch and
        // those below it see the settled state.
        drain();

        assertTrue(AdSdkManager.isSdkInitialized());
        // After a successful start the public result slot holds two cached ads, and the three
        // reports arrive in exactly this order.
        assertEquals(2, AdManager.getInstance().getCachedCount(AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1));
        assertEquals(Arrays.asList("0000 0,, ", "00011 0,0, ", "00011 0,0, "), reports());
    }

    @Test
    public void initFailureReportsItsCodeAndRetriesAfterTheCodesDelay() {
        // Only the next start is made to fail, with code 4, and one idle pass runs it, so the
        // failure report carries 4 in its last field.
        HkMobileAds.failNextInit(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0000 1,,4 "), reports());

        HkMobileAds.failNextInit(7);
        // At 14 minutes the code-4 retry has not yet run, so the report count is still one; the
        // next minute brings it, which puts the code-4 delay between 14 and 15 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(1, reports().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Arrays.asList("0000 1,,4 ", "0000 1,,7 "), reports());

        // The retry after code 7 is not set to fail, comes within one minute, and succeeds, so the
        // success report becomes the third entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(AdSdkManager.isSdkInitialized());
        assertEquals("0000 0,, ", reports().get(2));
    }
}
