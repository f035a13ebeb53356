/*
 * A splash card action that shows the smart charging texts only while the app has the lock screen
 * feature and the screen lock module does not report smart charging as on.
 */
package com.ralrobex.spaceplus.main.splashcard.action;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.SplashCardModel;
import com.ralrobex.spaceplus.util.ResourceUtil;

/**
 * s001: presents smart charging while it is off.
 */
public class SmartChargingAction extends CardAction {

    private SmartChargingAction(CardAction parent) {
        super(parent);
    }

    public static CardAction create(CardAction parent) {
        return new SmartChargingAction(parent);
    }

    @Override
    protected CardModel createCardModel() {
        // Differs from the screen lock card only in the command and reply key; the same lock
        // screen feature check applies.
        if (!isScreenLockOptionOff(10000, "key_smart_charge_enabled")) {
            return null;
        }
        return new SplashCardModel(ResourceUtil.getString(R.string.result_2001_title), ResourceUtil.getString(R.string.result_2001_content));
    }
}
