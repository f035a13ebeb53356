/*
 * Stand-in for the Google Mobile Ads app install ad (an outside ad service, not rebuilt here).
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {

    private final Image icon;

    public NativeAppInstallAd(String headline, List<Image> images, String body, Image icon, String callToAction) {
        super(headline, images, body, callToAction);
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }
}
