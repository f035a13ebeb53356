/*
 * Drives the ad manager through its request queue, pools and take-with-fallback, and checks the
 * outcome by the DataReport lines that AppTestSupport.reports parses and by the pools' cached
 * counts. Each test resets the singletons, then start saves an advertisement bean, drains so the
 * public slot fills, and clears the log so only the test's own reports remain. Draining after each
 * call lets queued requests and their callbacks finish before anything is asserted.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import static com.ralrobex.spaceplus.AppTestSupport.drain;
import static com.ralrobex.spaceplus.AppTestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.NativeAd;
import com.hawk.android.adsdk.ads.HKNativeAd;
import com.ralrobex.spaceplus.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static final AdKey PUBLIC = AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1;
    private AdManager manager;

    @Before
    public void setUp() {
        // Singletons survive between tests in one process, so each test begins with fresh ones.
        AppTestSupport.resetApp();
    }

    /** Starts the app with the given cloud cache count; the public slot fills, and the reports are cleared. */
    private void start(int cacheNum) {
        AppTestSupport.saveCloudBean("advertisement", "{\"switch\":{\"cacheNum\":" + cacheNum + "}}");
        // Drains before getInstance so the app's own startup loading is done and its reports can
        // be cleared.
        drain();
        manager = AdManager.getInstance();
        ShadowLog.clear();
    }

    private AdDataManager pool() {
        // The pool is a private field, read by reflection.
        return ReflectionHelpers.getField(manager, "cache");
    }

    private CharSequence headTitle(AdKey key) {
        // Title of the ad at a pool's head, used to tell whether that ad was replaced.
        return pool().peekAd(key.getKey()).cleanerNativeAd.getTitle();
    }

    @Test
    public void pageLoadRunsImmediateRequestsFirstAndFillsEachPoolToItsCount() {
        start(2);
        manager.loadAd(AdKey.CPU_RESULT_AD_KEY_POSITION1, false);
        drain();
        // Taking one leaves the pool part-full, so the later CPU request is one for a pool that
        // still holds an ad.
        manager.getAdOrFallback(AdKey.CPU_RESULT_AD_KEY_POSITION1); // leaves 1 of 2, with no preload
        drain();
        ShadowLog.clear();

        manager.loadAd(AdKey.NOTIFY_RESULT_AD_KEY_POSITION1, false); // runs at once and holds the queue
        manager.loadAd(AdKey.CPU_RESULT_AD_KEY_POSITION1, false); // LOW: its pool holds an ad
        manager.loadAd(AdKey.JUNK_RESULT_AD_KEY_POSITION2, false); // HIGH: its pool is empty
        manager.loadAdsForPage(AdKey.TYPE_BOOST); // IMMEDIATE, positions 1 and 2
        // Reports come in run order: the running notify request, the two immediate boost
        // positions, the high junk request, then the low CPU request.
        drain();

        assertEquals(Arrays.asList("00011 0,0, 1018006", "0001 0,0, 1018004", "0001 0,0, 1018010",
                "00011 0,0, 1018008", "00011 0,0, 1018003"), reports().subList(0, 5));
        for (AdKey key : new AdKey[]{AdKey.BOOST_RESULT_AD_KEY_POSITION1, AdKey.BOOST_RESULT_AD_KEY_POSITION2,
                AdKey.CPU_RESULT_AD_KEY_POSITION1, AdKey.JUNK_RESULT_AD_KEY_POSITION2, AdKey.NOTIFY_RESULT_AD_KEY_POSITION1}) {
            // Each of the five pools ends with two ads, whatever priority its request had.
            assertEquals(key.toString(), 2, manager.getCachedCount(key));
        }
    }

    @Test
    public void loadsWithoutNetworkWithoutAdOrWithAnSdkErrorFailAndReportWhy() {
        start(1);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be restored, then makes none active.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.loadAdsForPage(AdKey.TYPE_JUNK);
        drain();
        // Without a network each of the junk page's two positions reports a failure.
        assertEquals(Arrays.asList("0010 1,0, 1018002", "0010 1,0, 1018008"), reports());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ShadowLog.clear();
        // The next SDK load fails with code 3, which shows at the end of the report's content; the
        // null answer below ends it with n instead.
        HKNativeAd.failNextLoad(3);
        manager.loadAd(AdKey.JUNK_RESULT_AD_KEY_POSITION1, true);
        drain();
        HKNativeAd.answerNextLoad(null);
        manager.loadAd(AdKey.JUNK_RESULT_AD_KEY_POSITION1, false);
        drain();
        assertEquals(Arrays.asList("0001 1,0,3 1018002", "00011 1,0,n 1018002"), reports());
        assertEquals(0, manager.getCachedCount(AdKey.JUNK_RESULT_AD_KEY_POSITION1));
    }

    @Test
    public void takingAnAdReportsItAndPreloadsUntilThePreCacheCount() {
        start(1);
        AdKey junk = AdKey.JUNK_RESULT_AD_KEY_POSITION1; // pre-cache count 2 without cloud data
        manager.loadAd(junk, true);
        drain();
        CharSequence loaded = headTitle(junk);
        ShadowLog.clear();

        AdInfo first = manager.getAdOrFallback(junk);
        drain();
        // The take returns the ad that was at the head of the pool.
        assertEquals(loaded, first.cleanerNativeAd.getTitle());
        assertEquals(Arrays.asList("0002 0,, 1018002", "00014 0,, 1018002", "00011 0,0, 1018002"), reports());
        // The preload after the take refilled the pool to one.
        assertEquals(1, manager.getCachedCount(junk));

        ShadowLog.clear();
        assertNotNull(manager.getAdOrFallback(junk));
        drain();
        // The second take gives the same two take reports but no load, so the pool stays empty.
        assertEquals(Arrays.asList("0002 0,, 1018002", "00014 0,, 1018002"), reports());
        assertEquals(0, manager.getCachedCount(junk));
    }

    @Test
    public void anEmptyOrInvalidKeyFallsBackToThePublicSlot() {
        start(1);
        AdKey cpu = AdKey.CPU_RESULT_AD_KEY_POSITION1; // pre-cache count 1
        CharSequence publicHead = headTitle(PUBLIC);

        // The CPU pool is empty, so the take returns the public slot's head, reported under the
        // CPU position.
        AdInfo fallback = manager.getAdOrFallback(cpu);
        assertEquals(publicHead, fallback.cleanerNativeAd.getTitle());
        assertEquals(Arrays.asList("0002 1,, 1018003", "00013 1,, 1018003", "00021 0,, 1018003"), reports());
        drain();

        // A Facebook native ad marks the take's report content with f.
        HKNativeAd.answerNextLoad(new NativeAd("fb", "body", null, null, "Go", false));
        manager.loadAd(cpu, true);
        drain();
        ShadowLog.clear();
        assertNotNull(manager.getAdOrFallback(cpu));
        assertEquals("0002 1,,f 1018003", reports().get(0));

        drainPublicSlot();
        ShadowLog.clear();
        // With the public slot empty too, a take on the empty CPU pool returns null.
        assertNull(manager.getAdOrFallback(cpu));
        assertEquals(Arrays.asList("0002 1,, 1018003", "00013 1,, 1018003", "00021 1,, 1018003"), reports());
    }

    /** Takes the public slot's ads while every reload answers with no ad. */
    private void drainPublicSlot() {
        // Each take sets off a reload; answering it with no ad lets the count fall until the slot
        // is empty.
        while (manager.getCachedCount(PUBLIC) > 0) {
            HKNativeAd.answerNextLoad(null);
            manager.getAdOrFallback(PUBLIC);
            drain();
        }
    }

    @Test
    public void aFullPoolDropsItsExpiredHeadBeforeLoading() {
        start(1);
        AdKey junk = AdKey.JUNK_RESULT_AD_KEY_POSITION1;
        manager.loadAd(junk, true);
        drain();
        CharSequence old = headTitle(junk);
        ShadowLog.clear();

        manager.loadAd(junk, true);
        drain();
        assertTrue(reports().isEmpty()); // the pool is full and its ad is fresh

        // Moving the system clock 55 minutes makes the held ad expired, so the next load drops it
        // and loads a new one.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(55));
        manager.loadAd(junk, true);
        drain();
        assertTrue(reports().contains("0001 0,0, 1018002"));
        // The count stays at one and the head's title differs, so the old ad was replaced, not
        // joined.
        assertEquals(1, manager.getCachedCount(junk));
        assertFalse(old.equals(headTitle(junk)));
    }

    @Test
    public void thePublicSlotReloadsWhenItsAdsExpire() {
        start(1);
        CharSequence old = headTitle(PUBLIC);

        // Advances the manager's own looper by 55 minutes, past the ads' expiry, so the slot's
        // scheduled reload runs.
        shadowOf(manager.getHandler().getLooper()).idleFor(Duration.ofMinutes(55));
        drain();

        // The public slot has no position id, so its load report ends with an empty one.
        assertTrue(reports().contains("00011 0,0, "));
        assertEquals(2, manager.getCachedCount(PUBLIC));
        assertFalse(old.equals(headTitle(PUBLIC)));
        assertFalse(pool().peekAd(PUBLIC.getKey()).isExpired());
    }

    @Test
    public void loadsAndClicksReachRegisteredListenersOnly() {
        start(1);
        // Registering the same listener twice still delivers each event once, and the unregistered
        // listener hears nothing.
        AdverCallbackManager.getInstance().registerCallback(kept);
        AdverCallbackManager.getInstance().registerCallback(kept);
        AdverCallbackManager.getInstance().registerCallback(dropped);
        AdverCallbackManager.getInstance().unregisterCallback(dropped);

        AdKey junk = AdKey.JUNK_RESULT_AD_KEY_POSITION1;
        // Two loads reach the listener, this one and the preload after the take, followed by the
        // click.
        manager.loadAd(junk, true);
        drain();
        AdInfo taken = manager.getAdOrFallback(junk);
        drain();
        ShadowLog.clear();
        // Clicking the taken ad's SDK object reports the click and notifies the listeners.
        taken.hkNativeAd.click();
        drain();

        assertEquals(Arrays.asList("kept loaded " + junk, "kept loaded " + junk, "kept clicked " + junk), heard);
        assertEquals("0005 0,, 1018002", reports().get(0));
    }

    // fields, as the callback manager holds its listeners weakly
    private final List<String> heard = new ArrayList<>();
    private final Listener kept = new Listener("kept", heard);
    private final Listener dropped = new Listener("dropped", heard);

    /**
     * Records each event as name, kind and key into the shared list, so order and duplicates show.
     */
    private static class Listener implements AdverCallbackManager.AdverCallback {
        private final String name;
        private final List<String> heard;

        Listener(String name, List<String> heard) {
            this.name = name;
            this.heard = heard;
        }

        @Override
        public void onAdClicked(AdKey adKey) {
            heard.add(name + " clicked " + adKey);
        }

        @Override
        public void onAdLoaded(AdKey adKey) {
            heard.add(name + " loaded " + adKey);
        }
    }
}
