/*
 * Stand-in for the Google Mobile Ads app install ad (an outside ad service, not rebuilt here).
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class c_2 extends a_2 {

    public c_2(String headline, List<a_3> images, String body, a_3 icon, String callToAction) {
        super(headline, images, body, icon, callToAction);
    }
}
