/*
 * Stand-in for the MoPub native ad (an outside ad service, not rebuilt here). MoPub ads render
 * themselves: the view it creates shows the ad's text once rendered.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {

    private final String text;

    public NativeAd(String text) {
        this.text = text;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return new TextView(context);
    }

    public void prepare(View view) {
        view.setClickable(true);
    }

    public void renderAdView(View view) {
        ((TextView) view).setText(text);
    }
}
