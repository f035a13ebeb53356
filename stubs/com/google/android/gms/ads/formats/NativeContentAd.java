/*
 * Stand-in for the Google Mobile Ads content ad (an outside ad service, not rebuilt here).
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {

    private final Image logo;

    public NativeContentAd(String headline, List<Image> images, String body, Image logo, String callToAction) {
        super(headline, images, body, callToAction);
        this.logo = logo;
    }

    public Image getLogo() {
        return logo;
    }
}
