/*
 * Builds a homepage card view from a HomepageCardModel by copying its title and content into the
 * layout's two text views. Each createView call inflates a new view.
 */
package com.ralrobex.spaceplus.main.splashcard.card;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.main.splashcard.data.HomepageCardModel;

/**
 * A card on the homepage.
 */
public class HomepageCardView {

    private final Activity activity;
    private final HomepageCardModel model;

    public HomepageCardView(Activity activity, HomepageCardModel model) {
        this.activity = activity;
        // createView reads this model's fields directly, so the model must not be null.
        this.model = model;
    }

    public View createView() {
        View view = View.inflate(activity, R.layout.homepage_card, null);
        ((TextView) view.findViewById(R.id.card_title)).setText(model.mTitle);
        ((TextView) view.findViewById(R.id.card_content)).setText(model.mContent);
        return view;
    }
}
