/*
 * Stand-in for the Google Mobile Ads native ad (an outside ad service, not rebuilt here): the
 * assets that the content and app install ads share, and the ad image.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.List;

public abstract class NativeAd {

    private final String headline;
    private final List<Image> images;
    private final String body;
    private final String callToAction;

    NativeAd(String headline, List<Image> images, String body, String callToAction) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.callToAction = callToAction;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public List<Image> getImages() {
        return images;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public static class Image {

        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
