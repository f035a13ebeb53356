/*
 * Builds a splash card view from a SplashCardModel, such as those the charging and notification
 * actions produce. It fills the new feature layout's title and content text views, and each call
 * inflates a new view with no parent.
 */
package com.ralrobex.spaceplus.main.splashcard.card;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.main.splashcard.data.SplashCardModel;

/**
 * A splash card that presents a feature.
 */
public class NewFeatureCardView {

    private final Activity activity;
    private final SplashCardModel model;

    public NewFeatureCardView(Activity activity, SplashCardModel model) {
        this.activity = activity;
        // createView reads the title and content straight from this model, so it must not be null.
        this.model = model;
    }

    public View createView() {
        View view = View.inflate(activity, R.layout.splash_card_new_feature, null);
        ((TextView) view.findViewById(R.id.card_title)).setText(model.mTitle);
        ((TextView) view.findViewById(R.id.card_content)).setText(model.mContent);
        return view;
    }
}
