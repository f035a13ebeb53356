/*
 * Stand-in for the Facebook Audience Network native ad (an outside ad service, not rebuilt here).
 */
package com.facebook.ads;

public class NativeAd {

    private final String title;
    private final String body;
    private final Image cover;
    private final Image icon;
    private final String callToAction;
    private final boolean loaded;

    /**
     * Unlike the Audience Network class, which loads its assets by placement ID, this stub takes
     * them and the loaded flag here.
     */
    public NativeAd(String title, String body, Image cover, Image icon, String callToAction, boolean loaded) {
        this.title = title;
        this.body = body;
        this.cover = cover;
        this.icon = icon;
        this.callToAction = callToAction;
        this.loaded = loaded;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public Image getAdIcon() {
        return icon;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public static class Image {

        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
