/*
 * Checks the switches and counts the ad SDK settings derive from the saved cloud beans, with and
 * without them.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import static com.ralrobex.spaceplus.AppTestSupport.saveCloudBean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrobex.spaceplus.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    @Before
    public void setUp() {
        // Fresh singletons; Robolectric gives each test empty preferences, so no bean is saved at
        // this point.
        AppTestSupport.resetApp();
    }

    @Test
    public void switchesAndCountsHaveTheirDefaultsWithoutCloudData() {
        // Defaults differ by page: junk and boost pre-cache two ads, CPU one.
        assertFalse(AdSdkManager.isLockScreenAdEnabled());
        assertTrue(AdSdkManager.isFacebookClickEnabled());
        assertFalse(AdSdkManager.isMultiAdEnabled());
        assertEquals(1, AdSdkManager.getCacheNum());
        assertEquals(2, AdSdkManager.getPreCacheNum(AdKey.JUNK_RESULT_AD_KEY_POSITION1));
        assertEquals(2, AdSdkManager.getPreCacheNum(AdKey.BOOST_RESULT_AD_KEY_POSITION1));
        assertEquals(1, AdSdkManager.getPreCacheNum(AdKey.CPU_RESULT_AD_KEY_POSITION1));
        assertEquals(0, AdSdkManager.getCardAnimationNum(AdKey.JUNK_RESULT_AD_KEY_POSITION1));
    }

    @Test
    public void switchesFollowTheSavedBeans() {
        // Each getter reads the beans again, so saving new JSON changes the answer without any
        // reload.
        saveCloudBean("screen_lock", "{\"switch\":{\"lockscreenAd\":1}}");
        saveCloudBean("advertisement", "{\"switch\":{\"facebookClick\":0,\"multiAd\":1}}");
        assertTrue(AdSdkManager.isLockScreenAdEnabled());
        assertFalse(AdSdkManager.isFacebookClickEnabled());
        assertTrue(AdSdkManager.isMultiAdEnabled());

        // Only value 1 turns these switches on: lockscreenAd 2 counts as off, and facebookClick 1
        // turns clicks back on.
        saveCloudBean("screen_lock", "{\"switch\":{\"lockscreenAd\":2}}");
        saveCloudBean("advertisement", "{\"switch\":{\"facebookClick\":1,\"multiAd\":0}}");
        assertFalse(AdSdkManager.isLockScreenAdEnabled());
        assertTrue(AdSdkManager.isFacebookClickEnabled());
        assertFalse(AdSdkManager.isMultiAdEnabled());
    }

    @Test
    public void countsFollowTheSavedBeanWithZeroFallingBackAndACapOfFive() {
        saveCloudBean("advertisement", "{\"switch\":{\"cacheNum\":0},"
                + "\"preCacheNum\":{\"pageJunk\":0,\"pageCPU\":3,\"pageNotify\":9},"
                + "\"cardAnimation\":{\"pageJunk\":0,\"pageBoost\":2}}");
        // A cacheNum of 0 is kept as 0.
        assertEquals(0, AdSdkManager.getCacheNum());
        // A pre-cache count of 0 falls back to the page default, 2 for junk; 9 is capped at 5; a
        // page absent from the bean gets 1.
        assertEquals(2, AdSdkManager.getPreCacheNum(AdKey.JUNK_RESULT_AD_KEY_POSITION1));
        assertEquals(3, AdSdkManager.getPreCacheNum(AdKey.CPU_RESULT_AD_KEY_POSITION1));
        assertEquals(5, AdSdkManager.getPreCacheNum(AdKey.NOTIFY_RESULT_AD_KEY_POSITION1));
        assertEquals(1, AdSdkManager.getPreCacheNum(AdKey.SCREEN_RESULT_AD_KEY_POSITION1));
        assertEquals(0, AdSdkManager.getCardAnimationNum(AdKey.JUNK_RESULT_AD_KEY_POSITION1));

        // refreshCardAnimations copies the saved values into AdKey; the public slot, absent from
        // the bean, gets 0.
        AdSdkManager.refreshCardAnimations();
        assertEquals(2, AdKey.getCardAnimation(AdKey.BOOST_RESULT_AD_KEY_POSITION1));
        assertEquals(0, AdKey.getCardAnimation(AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1));
    }
}
