/*
 * Maps splash card models to views, choosing a view class by the model's card type and falling
 * back to the default card view for unknown or missing types. Actions are unwrapped to their model
 * first; a homepage tip or promotion action with no model produces no view at all rather than the
 * default.
 */
package com.ralrobex.spaceplus.main.splashcard.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.action.HomepageTipAction;
import com.ralrobex.spaceplus.main.splashcard.action.PromotionCardAction;
import com.ralrobex.spaceplus.main.splashcard.card.DefaultCardView;
import com.ralrobex.spaceplus.main.splashcard.card.HomepageCardView;
import com.ralrobex.spaceplus.main.splashcard.card.NewFeatureCardView;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.HomepageCardModel;
import com.ralrobex.spaceplus.main.splashcard.data.SplashCardModel;
import com.tcl.framework.log.NLog;

public class SplashCardViewFactory extends CardViewFactory {

    /**
     * Public static, so it can be read or replaced directly; getInstance creates it only while it
     * is still null.
     */
    public static SplashCardViewFactory instance;

    private SplashCardViewFactory() {
    }

    public static SplashCardViewFactory getInstance() {
        if (instance == null) {
            instance = new SplashCardViewFactory();
        }
        return instance;
    }

    @Override
    public View buildView(Activity context, CardModel model) {
        View view = null;
        // A null model or an empty card type skips the switch and builds the default view.
        if (model != null && !TextUtils.isEmpty(model.mCardType)) {
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "factory Mode is:" + model.mCardType);
            }
            // new_feature and homepage_card cast the model to their own model class, so a model
            // carrying those types must be of that class or the cast throws ClassCastException;
            // usual, advertisement and any other type all get the default view.
            switch (model.mCardType) {
                case "new_feature":
                    view = new NewFeatureCardView(context, (SplashCardModel) model).createView();
                    break;
                case "usual":
                    view = new DefaultCardView(context).createView();
                    break;
                case "advertisement":
                    view = new DefaultCardView(context).createView();
                    break;
                case "homepage_card":
                    view = new HomepageCardView(context, (HomepageCardModel) model).createView();
                    break;
                default:
                    view = new DefaultCardView(context).createView();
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
        if (action == null) {
            //convert null to default card view
            view = this.buildView(context, (CardModel) null);
        } else {

            CardModel model = action.getCardModel();
            // For other action types a missing model still yields the default card; only the two
            // homepage action classes map to null, so callers can receive a null view from this
            // method.
            if (model == null) {
                // 首页卡片为空，这里是根据传递的信息来build卡片，如果是首页卡片，直接返回null
                if (action instanceof HomepageTipAction || action instanceof PromotionCardAction) {
                    view = null;
                } else {
                    view = this.buildView(context, (CardModel) null);
                }
            } else {
                view = this.buildView(context, model);
            }
        }
        return view;

    }

}
