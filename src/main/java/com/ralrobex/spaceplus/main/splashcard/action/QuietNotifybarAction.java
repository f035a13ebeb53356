/*
 * A splash card action that yields the notification cleaner's texts only while none of the app's
 * notification listeners has access. Once the user grants access in system settings, it yields
 * null and an action built after it in the chain may supply the card.
 */
package com.ralrobex.spaceplus.main.splashcard.action;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.SplashCardModel;
import com.ralrobex.spaceplus.notify.access.NotificationAccessChecker;
import com.ralrobex.spaceplus.util.ResourceUtil;

/**
 * s002: presents the notification cleaner while the app may not read notifications.
 */
public class QuietNotifybarAction extends CardAction {

    private QuietNotifybarAction(CardAction parent) {
        super(parent);
    }

    public static CardAction create(CardAction parent) {
        return new QuietNotifybarAction(parent);
    }

    @Override
    protected CardModel createCardModel() {
        // Checked on every call, so granting access takes effect on the next getCardModel call.
        if (NotificationAccessChecker.hasAccess(SpaceApplication.getContext())) {
            return null;
        }
        return new SplashCardModel(ResourceUtil.getString(R.string.result_11001_title), ResourceUtil.getString(R.string.result_11001_content));
    }
}
