/*
 * Stand-in for the Hawk SDK's native ad loader (an outside ad service, not rebuilt here). A load
 * answers on the main looper with a HawkNativeAd made for its key. A test's own calls may queue the
 * answers of the next loads: another network's ad object or no ad (answerNextLoad), or a failure
 * with an error code (failNextLoad); and may click a loaded ad (click).
 */
package com.hawk.android.adsdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hawk.android.adsdk.ads.entity.Image;
import com.hawk.android.adsdk.ads.mediator.HawkAdRequest;
import com.hawk.android.adsdk.ads.mediator.HkNativeAdListener;
import com.hawk.android.adsdk.ads.nativ.HawkNativeAd;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

public class HKNativeAd {

    /** The queued answers: an ad object, null for no ad, or an Integer error code. */
    private static final Queue<Object[]> nextAnswers = new ArrayDeque<>();
    private static int loadCount;

    private final String key;
    private HkNativeAdListener listener;
    private Object ad;

    private HKNativeAd(String key) {
        this.key = key;
    }

    public static HKNativeAd newInstance(Context context, String key) {
        return new HKNativeAd(key);
    }

    public void setNativeAdListener(HkNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(HawkAdRequest request) {
        Object[] queued = nextAnswers.poll();
        final Object answer = queued == null ? defaultAd() : queued[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof Integer) {
                    listener.onNativeAdFailed((Integer) answer);
                } else {
                    ad = answer;
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    public Object getAd() {
        return ad;
    }

    private HawkNativeAd defaultAd() {
        loadCount++;
        return new HawkNativeAd("Ad " + loadCount + " for " + key, "Sponsored content for " + key,
                new ArrayList<Image>(), new ArrayList<Image>(), "Open");
    }

    /**
     * For a test's own call: a coming load answers with this ad object, or with no ad for null.
     */
    public static void answerNextLoad(Object ad) {
        nextAnswers.add(new Object[]{ad});
    }

    /**
     * For a test's own call: a coming load fails with this error code.
     */
    public static void failNextLoad(int errorCode) {
        nextAnswers.add(new Object[]{errorCode});
    }

    /**
     * For a test's own call: the user clicks this loaded ad.
     */
    public void click() {
        listener.onAdClick();
    }
}
