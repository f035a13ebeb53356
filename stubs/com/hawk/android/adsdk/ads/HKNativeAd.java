/*
 * Stand-in for the Hawk SDK's native ad loader (an outside ad service, not rebuilt here). A load
 * answers on the main looper with a HawkNativeAd made for its key. A test's own call may make the
 * next load answer with another network's ad object or with no ad (answerNextLoad), or fail with an
 * error code (failNextLoad), and may click a loaded ad (click).
 */
package com.hawk.android.adsdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hawk.android.adsdk.ads.entity.Image;
import com.hawk.android.adsdk.ads.mediator.HawkAdRequest;
import com.hawk.android.adsdk.ads.mediator.HkNativeAdListener;
import com.hawk.android.adsdk.ads.nativ.HawkNativeAd;

import java.util.ArrayList;

public class HKNativeAd {

    private static boolean nextAnswerSet;
    private static Object nextAd;
    private static Integer nextError;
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
        final Integer error = nextError;
        final Object answer = nextAnswerSet ? nextAd : defaultAd();
        nextError = null;
        nextAnswerSet = false;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNativeAdFailed(error);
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
     * For a test's own call: the next load answers with this ad object, or with no ad for null.
     */
    public static void answerNextLoad(Object ad) {
        nextAnswerSet = true;
        nextAd = ad;
    }

    /**
     * For a test's own call: the next load fails with this error code.
     */
    public static void failNextLoad(int errorCode) {
        nextError = errorCode;
    }

    /**
     * For a test's own call: the user clicks this loaded ad.
     */
    public void click() {
        listener.onAdClick();
    }
}
