/*
 * Pairs one cached native ad with the AdKey it belongs to and the monotonic time it was wrapped,
 * so callers can tell when it has aged out.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.os.SystemClock;

import com.hawk.android.adsdk.ads.HKNativeAd;

public class AdInfo {
    public HKNativeAd hkNativeAd;
    public CleanerNativeAd cleanerNativeAd;
    public int loadCount;
    private long lastCreateTime = SystemClock.elapsedRealtime();
    final AdKey adKey;

    public AdInfo(AdKey adKey, CleanerNativeAd cleanerNativeAd) {
        this.cleanerNativeAd = cleanerNativeAd;
        this.adKey = adKey;
    }

    public boolean isExpired() {
        // The age and the limit are compared in milliseconds, so a delay of 3000 expires the ad 3
        // s after construction.
        return SystemClock.elapsedRealtime() - lastCreateTime >= cleanerNativeAd.getDelayTime();
    }

    @Override
    public String toString() {
        return "AdInfo{" +
                "adKey=" + adKey +
                ", mNativeAd=" + cleanerNativeAd +
                ", lastCreateTime=" + lastCreateTime +
                '}';
    }
}
