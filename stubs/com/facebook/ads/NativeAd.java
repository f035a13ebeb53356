/*
 * Stand-in for the Facebook Audience Network native ad (an outside ad service, not rebuilt here),
 * with the short member names the app calls: i() title, k() body, g() cover image, f() icon,
 * l() call to action, d() whether it is loaded.
 */
package com.facebook.ads;

public class NativeAd {

    private final String title;
    private final String body;
    private final Image cover;
    private final Image icon;
    private final String callToAction;
    private final boolean loaded;

    public NativeAd(String title, String body, Image cover, Image icon, String callToAction, boolean loaded) {
        this.title = title;
        this.body = body;
        this.cover = cover;
        this.icon = icon;
        this.callToAction = callToAction;
        this.loaded = loaded;
    }

    public String i() {
        return title;
    }

    public String k() {
        return body;
    }

    public Image g() {
        return cover;
    }

    public Image f() {
        return icon;
    }

    public String l() {
        return callToAction;
    }

    public boolean d() {
        return loaded;
    }

    public static class Image {

        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String a() {
            return url;
        }
    }
}
