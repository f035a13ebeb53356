/*
 * Turns a card action into a view by pulling out its card model; subclasses decide which view each
 * model gets.
 */
package com.ralrobex.spaceplus.main.splashcard.view;

import android.app.Activity;
import android.view.View;

import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;

public abstract class CardViewFactory {

    public View buildView(Activity context, CardAction action) {
        // A null action and an action without a model both reach the model overload with null,
        // letting the subclass pick a fallback view.
        if (action == null) {
            //convert null to default card view
            return this.buildView(context, (CardModel) null);
        }

        CardModel model = action.getCardModel();
        if (model == null) {
            return this.buildView(context, (CardModel) null);
        }

        return this.buildView(context, model);

    }

    abstract View buildView(Activity context, CardModel model);

}
