/*
 * Stand-in for the Google Mobile Ads content ad (an outside ad service, not rebuilt here); e() is
 * its logo.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class d_2 extends a_2 {

    public d_2(String headline, List<a_3> images, String body, a_3 logo, String callToAction) {
        super(headline, images, body, logo, callToAction);
    }
}
