/*
 * Stand-in for the Hawk SDK's ad request options (an outside ad service, not rebuilt here). The
 * stand-in loader needs neither option, so both are accepted and dropped.
 */
package com.hawk.android.adsdk.ads.mediator;

import com.mopub.nativeads.ViewBinder;

public class HawkAdRequest {

    public HawkAdRequest setMoPubViewBinder(ViewBinder viewBinder) {
        return this;
    }

    public HawkAdRequest setImgUrlMode(boolean imgUrlMode) {
        return this;
    }
}
