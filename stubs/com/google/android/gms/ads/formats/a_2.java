/*
 * Stand-in for the Google Mobile Ads native ad (an outside ad service, not rebuilt here), under the
 * short names the app calls: b() headline, c() images, d() body, e() icon or logo, f() call to
 * action; a_3 is an ad image.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.List;

public abstract class a_2 {

    private final String headline;
    private final List<a_3> images;
    private final String body;
    private final a_3 icon;
    private final String callToAction;

    a_2(String headline, List<a_3> images, String body, a_3 icon, String callToAction) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
    }

    public CharSequence b() {
        return headline;
    }

    public List<a_3> c() {
        return images;
    }

    public CharSequence d() {
        return body;
    }

    public a_3 e() {
        return icon;
    }

    public CharSequence f() {
        return callToAction;
    }

    public static class a_3 {

        private final Uri uri;

        public a_3(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
