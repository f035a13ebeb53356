/*
 * A homepage card action whose model is the fixed tip title and content from string resources. In
 * a chain it yields a card whenever none of the actions created before it does.
 */
package com.ralrobex.spaceplus.main.splashcard.action;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.HomepageCardModel;
import com.ralrobex.spaceplus.util.ResourceUtil;

/**
 * h001: a tip on the homepage, which always applies.
 */
public class HomepageTipAction extends CardAction {

    private HomepageTipAction(CardAction parent) {
        super(parent);
    }

    /**
     * The constructor is private, so a chain is built only through create, passing the action made
     * before this one.
     */
    public static CardAction create(CardAction parent) {
        return new HomepageTipAction(parent);
    }

    @Override
    protected CardModel createCardModel() {
        return new HomepageCardModel(ResourceUtil.getString(R.string.homepage_tip_title), ResourceUtil.getString(R.string.homepage_tip_content));
    }
}
