package com.ralrobex.spaceplus.main.splashcard.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.FeatureUtils;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;

/**
 * One card of a strategy's chain, built on the action created before it: the earlier card wins
 * when it applies.
 */
public abstract class CardAction {

    static final String SCREEN_LOCK_MODULE = "com.ralrobex.spaceplus.module.screenlock";

    private final CardAction parent;

    protected CardAction(CardAction parent) {
        this.parent = parent;
    }

    /**
     * The parent's model when it has one, else this card's own when it applies now, else null.
     */
    public CardModel getCardModel() {
        CardModel model = parent == null ? null : parent.getCardModel();
        return model != null ? model : createCardModel();
    }

    /**
     * This card's model when it applies now, else null.
     */
    protected abstract CardModel createCardModel();

    /**
     * Whether the app has the lock screen feature and the user has not turned on the screen lock
     * option that the command reads; a module that does not answer counts as off.
     */
    static boolean isScreenLockOptionOff(int command, String resultKey) {
        Bundle reply = ModuleDelegate.getInstance().request(SCREEN_LOCK_MODULE, command, null);
        boolean enabled = reply != null && reply.getBoolean(resultKey);
        return !enabled && FeatureUtils.isFeatureEnabled(SpaceApplication.getContext(), "lockscreen");
    }
}
