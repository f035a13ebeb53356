/*
 * Stand-in for the Hawk SDK's ad image (an outside ad service, not rebuilt here).
 */
package com.hawk.android.adsdk.ads.entity;

public class Image {

    private final String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
