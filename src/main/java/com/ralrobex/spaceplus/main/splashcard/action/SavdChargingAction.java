/*
 * A splash card action that shows the screen lock texts only while the app has the lock screen
 * feature and the screen lock module does not report the option as on.
 */
package com.ralrobex.spaceplus.main.splashcard.action;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.SplashCardModel;
import com.ralrobex.spaceplus.util.ResourceUtil;

/**
 * s003: presents the screen lock, which shows the charge, while it is off.
 */
public class SavdChargingAction extends CardAction {

    private SavdChargingAction(CardAction parent) {
        super(parent);
    }

    public static CardAction create(CardAction parent) {
        return new SavdChargingAction(parent);
    }

    @Override
    protected CardModel createCardModel() {
        // A null reply counts as off, so the card still shows when no module is registered under
        // the screen lock id.
        if (!isScreenLockOptionOff(10001, "key_screen_lock_enabled")) {
            return null;
        }
        return new SplashCardModel(ResourceUtil.getString(R.string.result_4001_title), ResourceUtil.getString(R.string.result_4001_content));
    }
}
