/*
 * Stand-in for the Hawk SDK's native ad listener (an outside ad service, not rebuilt here).
 */
package com.hawk.android.adsdk.ads.mediator;

public interface HkNativeAdListener {
    void onNativeAdLoaded();

    void onNativeAdFailed(int errCode);

    void onAdClick();
}
