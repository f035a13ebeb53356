/*
 * Stand-in for the Facebook Audience Network AdChoices badge (an outside ad service, not rebuilt
 * here): a plain view that the ad card holds.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
