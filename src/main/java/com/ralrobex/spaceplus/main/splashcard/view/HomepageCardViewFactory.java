/*
 * Builds homepage card views from actions and remembers the model of the last non-null action so
 * callers can read it back through getModel.
 */
package com.ralrobex.spaceplus.main.splashcard.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.card.DefaultCardView;
import com.ralrobex.spaceplus.main.splashcard.card.HomepageCardView;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.HomepageCardModel;
import com.tcl.framework.log.NLog;

public class HomepageCardViewFactory extends CardViewFactory {

    private static HomepageCardViewFactory instance;
    /**
     * Static, so it is shared by every caller and kept until the next non-null action replaces it,
     * even with null.
     */
    private static CardModel lastModel;

    public static HomepageCardViewFactory getInstance() {
        if (instance == null) {
            instance = new HomepageCardViewFactory();
        }
        return instance;
    }

    @Override
    public View buildView(Activity context, CardModel model) {
        View view = null;
        // A null model or one without a card type gets the default card view.
        if (model != null && !TextUtils.isEmpty(model.mCardType)) {
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "factory Mode is:" + model.mCardType);
            }

            // Only homepage_card yields a view; any other type returns null.
            switch (model.mCardType) {
                case "homepage_card":
                    view = new HomepageCardView(context, (HomepageCardModel) model).createView();
                    break;
                default:
                    break;
            }
        } else {
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "model.sCardType is empty");
            }
            view = new DefaultCardView(context).createView();
        }
        return view;
    }

    @Override
    public View buildView(Activity context, CardAction action) {
        View view = null;
        // Unlike the base class, a non-null action whose model is null returns null instead of the
        // default view, and it also sets lastModel to null.
        if (action == null) {
            //convert null to default card view
            view = this.buildView(context, (CardModel) null);
        } else {
            lastModel = action.getCardModel();
            if (lastModel != null) {
                view = this.buildView(context, lastModel);
            }
        }
        return view;

    }

    /***
     * 获取上次构建时的model
     */
    public CardModel getModel() {
        return lastModel;
    }

}
