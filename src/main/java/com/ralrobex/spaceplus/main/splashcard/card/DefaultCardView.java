/*
 * Builds the fallback splash card view with no model: it inflates the default layout and sets the
 * title to the app's name.
 */
package com.ralrobex.spaceplus.main.splashcard.card;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.result.R;

/**
 * The card shown when no other applies: the app's name.
 */
public class DefaultCardView {

    private final Activity activity;

    public DefaultCardView(Activity activity) {
        this.activity = activity;
    }

    public View createView() {
        // Inflated with no parent, so the container it is added to decides its layout params.
        View view = View.inflate(activity, R.layout.splash_card_default, null);
        ((TextView) view.findViewById(R.id.card_title)).setText(R.string.app_name);
        return view;
    }
}
