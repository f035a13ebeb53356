/*
 * Contract for a loaded native ad: its view, texts, image URLs, AdType, validity, and the delay
 * AdDataManager uses to schedule the expiry check for public-space ads.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.content.Context;
import android.view.View;

public interface CleanerNativeAd {
    enum AdType{
        DATA_DEFAULT, DATA_INSTALL, DATA_CONTENT, DATA_FACEBOOK,DATA_HAWK,
        DATA_MOPUB
    }

    View getAdView(Context context);
    CharSequence getTitle();
    CharSequence getBody();
    String getIconUrl();
    String getImageUrl();
    CharSequence getCallToAction();
    /**
     * 允许加载广告的最小时间间隔
     */
    long getDelayTime();
    /**
     * 广告的类型
     */
    AdType getAdType();
    /**
     * 广告加载是否有效
     */
    boolean isValid();

}
