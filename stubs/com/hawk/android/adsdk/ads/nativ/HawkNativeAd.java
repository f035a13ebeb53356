/*
 * Stand-in for the Hawk SDK's own native ad object (an outside ad service, not rebuilt here).
 */
package com.hawk.android.adsdk.ads.nativ;

import com.hawk.android.adsdk.ads.entity.Image;

import java.util.List;

public class HawkNativeAd {

    private final String title;
    private final String description;
    private final List<Image> images;
    private final List<Image> icons;
    private final String callToAction;

    public HawkNativeAd(String title, String description, List<Image> images, List<Image> icons, String callToAction) {
        this.title = title;
        this.description = description;
        this.images = images;
        this.icons = icons;
        this.callToAction = callToAction;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return description;
    }

    public List<Image> getAdImages() {
        return images;
    }

    public List<Image> getAdIcons() {
        return icons;
    }

    public String getAdCallToAction() {
        return callToAction;
    }
}
