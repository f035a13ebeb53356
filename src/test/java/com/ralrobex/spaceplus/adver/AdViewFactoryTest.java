/*
 * Builds ad cards with AdViewFactory from ads that went through the manager's real load-and-take
 * path, and checks which view each ad object type gets, its texts, the Facebook card's images,
 * AdChoices and click switch, the shimmer chosen by the key's card animation, and that the default
 * card takes one click at a time. Every ad is loaded for the CPU key, whose take never preloads,
 * so each take empties the pool and the next load starts clean. A measurement test fixes the
 * height ad images derive from their width.
 */
package com.ralrobex.spaceplus.adver;

import static com.ralrobex.spaceplus.AppTestSupport.drain;
import static com.ralrobex.spaceplus.AppTestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.hawk.android.adsdk.ads.HKNativeAd;
import com.ralrobex.result.R;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.ad.adver.ad.AdverCallbackManager;
import com.ralrobex.spaceplus.ad.adver.ad.CleanerNativeAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {

    private static final AdKey KEY = AdKey.CPU_RESULT_AD_KEY_POSITION1; // a take never preloads

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // Lets the app's ad SDK init, which waits on the main looper, finish before an activity is
        // built.
        drain();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An ad that the SDK stand-in loads for KEY with this object, or with its own ad for null. */
    private CleanerNativeAd load(Object adObject) {
        if (adObject != null) {
            // Only a non-null object is queued, so null leaves the SDK to answer with its own ad.
            HKNativeAd.answerNextLoad(adObject);
        }
        AdManager.getInstance().loadAd(KEY, true);
        drain();
        // Takes the ad straight back, so the card gets the freshly loaded one.
        CleanerNativeAd ad = AdManager.getInstance().getAdOrFallback(KEY).cleanerNativeAd;
        drain();
        return ad;
    }

    /**
     * An ad of no known network. It expires at once, so a full pool would drop it before its next
     * load: the pool gets room for two, and that next load fails.
     */
    private CleanerNativeAd loadUnknownAd() {
        AdKey.setAllAdCount(2);
        HKNativeAd.answerNextLoad(new Object());
        HKNativeAd.failNextLoad(3);
        CleanerNativeAd ad = load(null);
        // Restores the usual pool size so any later load in the same test behaves as usual.
        AdKey.setAllAdCount(1);
        return ad;
    }

    private static String text(View card, int id) {
        return String.valueOf(((TextView) card.findViewById(id)).getText());
    }

    private static void assertTexts(View card, String title, String body, String action) {
        assertEquals(title, text(card, R.id.title));
        assertEquals(body, text(card, R.id.descrip));
        assertEquals(action, text(card, R.id.action_btn));
    }

    @Test
    public void eachAdTypeGetsItsCardWithTheAdsTexts() {
        com.google.android.gms.ads.formats.NativeAd.Image image = new com.google.android.gms.ads.formats.NativeAd.Image(Uri.parse("content://ads/1"));
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = Collections.singletonList(image);

        View content = AdViewFactory.createAdView(activity, load(new NativeContentAd("Content", images, "Read it", image, "Read")), 1, KEY);
        // A Google content ad gets a NativeContentAdView whose logo view is the icon_head image.
        assertTrue(content instanceof NativeContentAdView);
        assertTexts(content, "Content", "Read it", "Read");
        assertEquals(content.findViewById(R.id.icon_head), ((NativeContentAdView) content).getLogoView());

        View install = AdViewFactory.createAdView(activity, load(new NativeAppInstallAd("App", images, "Try it", image, "Install")), 5, KEY);
        assertTrue(install instanceof NativeAppInstallAdView);
        assertTexts(install, "App", "Try it", "Install");

        // With no queued answer the SDK's own ad is used; its title ends with the key's string.
        View hawk = AdViewFactory.createAdView(activity, load(null), 3, KEY);
        assertTrue(text(hawk, R.id.title).endsWith("for YOUR_CPU_AD_KEY_1"));
        assertEquals("Open", text(hawk, R.id.action_btn));

        // A MoPub ad becomes a plain TextView holding its text.
        View mopub = AdViewFactory.createAdView(activity, load(new com.mopub.nativeads.NativeAd("MoPub ad")), 6, KEY);
        assertEquals("MoPub ad", ((TextView) mopub).getText().toString());

        // An object of no known network falls to the default card, whose top image is set and
        // whose loading layout starts hidden.
        View other = AdViewFactory.createAdView(activity, loadUnknownAd(), 4, KEY);
        assertNotNull(((ImageView) other.findViewById(R.id.icon_top)).getDrawable());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.layout_ad_loading).getVisibility());
    }

    @Test
    public void theFacebookCardLoadsItsImagesHoldsAdChoicesAndObeysTheClickSwitch() throws Exception {
        // Writes a real 4 by 4 PNG so the icon has a file to decode.
        File icon = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NativeAd facebookAd = new NativeAd("FB", "Like it", new NativeAd.Image(""),
                new NativeAd.Image(Uri.fromFile(icon).toString()), "Like", true);

        View card = AdViewFactory.createAdView(activity, load(facebookAd), 2, KEY);
        assertTexts(card, "FB", "Like it", "Like");
        // Clicks on the top image are on by default.
        assertTrue(card.findViewById(R.id.icon_top).isEnabled());
        // The container's first child is the AdChoices view the card adds.
        assertTrue(((android.view.ViewGroup) card.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        ImageView iconView = card.findViewById(R.id.icon_head);
        // The icon arrives asynchronously, so the loop waits up to 200 pauses of 10 ms, 2 s of
        // real time, running the main looper after each.
        for (int i = 0; i < 200 && iconView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(iconView.getDrawable());

        // Saving facebookClick 0 takes effect at the next card, which disables the top image.
        AppTestSupport.saveCloudBean("advertisement", "{\"switch\":{\"facebookClick\":0}}");
        View noClick = AdViewFactory.createAdView(activity, load(facebookAd), 2, KEY);
        assertFalse(noClick.findViewById(R.id.icon_top).isEnabled());
    }

    @Test
    public void cardAnimationOneShimmersTheButtonAndTwoTheContainer() {
        NativeAd facebookAd = new NativeAd("FB", "Like it", new NativeAd.Image(""), null, "Like", true);
        // The animation is read when the card is built, so each card keeps the value set before it
        // even though all are attached after it is reset to 0.
        AdKey.setCardAnimation(KEY, 1);
        View button = AdViewFactory.createAdView(activity, load(facebookAd), 2, KEY);
        AdKey.setCardAnimation(KEY, 2);
        View container = AdViewFactory.createAdView(activity, load(facebookAd), 2, KEY);
        AdKey.setCardAnimation(KEY, 0);
        View none = AdViewFactory.createAdView(activity, load(facebookAd), 2, KEY);
        assertEquals("button", shimmerOnAttach(button));
        assertEquals("container", shimmerOnAttach(container));
        assertEquals("none", shimmerOnAttach(none));
    }

    /**
     * Attaches the card and runs the main looper one task at a time, telling which part shimmers
     * first. Robolectric runs even a repeating animation to its end within the same idle.
     */
    private String shimmerOnAttach(View card) {
        activity.setContentView(card);
        ShimmerButton button = card.findViewById(R.id.action_btn);
        ShimmerRelativeLayout container = card.findViewById(R.id.shimmer_view_container);
        // Stops once the looper is idle or after 100 tasks, whichever comes first.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The button is checked first, so a card animating both parts reports button.
            if (button.isAnimating() || container.isAnimating()) {
                return button.isAnimating() ? "button" : "container";
            }
        }
        return "none";
    }

    @Test
    public void theDefaultCardHandlesOneClickAtATime() {
        final List<AdKey> clicked = new ArrayList<>();
        AdverCallbackManager.AdverCallback listener = new AdverCallbackManager.AdverCallback() {
            @Override
            public void onAdClicked(AdKey adKey) {
                clicked.add(adKey);
            }

            @Override
            public void onAdLoaded(AdKey adKey) {
            }
        };
        AdverCallbackManager.getInstance().registerCallback(listener);
        View card = AdViewFactory.createAdView(activity, loadUnknownAd(), 2, KEY);
        View button = card.findViewById(R.id.action_btn);
        View loading = card.findViewById(R.id.layout_ad_loading);
        ShadowLog.clear();

        // A click on the card and one on its button while the first is still handled give one
        // report and one listener call.
        card.performClick();
        button.performClick();
        // While a click is handled the button hides and the loading layout shows.
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(Collections.singletonList("0007 0,, 1018003"), reports());
        assertEquals(Collections.singletonList(KEY), clicked);

        // Running the main looper ends the click's handling: the button returns and the loading
        // layout hides, so the next click gets through.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, loading.getVisibility());
        button.performClick();
        assertEquals(2, clicked.size());
        AdverCallbackManager.getInstance().unregisterCallback(listener);
    }

    @Test
    public void adImagesTakeTheirHeightFromTheirWidth() {
        int width = View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY);
        // Only the width is fixed; the height is left for the view to choose.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        AdverImageView image = new AdverImageView(activity, null);
        image.measure(width, height);
        // An exact width of 380 gives a height of 201.
        assertEquals(201, image.getMeasuredHeight());
        AdverImageShapeView shape = new AdverImageShapeView(activity, null);
        shape.measure(width, height);
        // The shape view adds 4 dp, rounded to pixels, to the same height.
        assertEquals(201 + Math.round(4 * activity.getResources().getDisplayMetrics().density), shape.getMeasuredHeight());
    }
}
