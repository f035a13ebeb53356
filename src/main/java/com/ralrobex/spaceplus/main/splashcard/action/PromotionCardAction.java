/*
 * A homepage card action that shows the title and content of the homepage card cloud settings when
 * those settings name a promotion id. getCurrentId reads those settings through SplashCardConfig
 * and is public, so other code can ask which promotion is on show.
 */
package com.ralrobex.spaceplus.main.splashcard.action;

import android.text.TextUtils;

import com.ralrobex.spaceplus.main.splashcard.SplashCardConfig;
import com.ralrobex.spaceplus.main.splashcard.data.CardModel;
import com.ralrobex.spaceplus.main.splashcard.data.HomepageCardModel;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;

/**
 * h002 to h004: the promotion that the homepage cloud settings name, with their texts.
 */
public class PromotionCardAction extends CardAction {

    private PromotionCardAction(CardAction parent) {
        super(parent);
    }

    public static CardAction create(CardAction parent) {
        return new PromotionCardAction(parent);
    }

    /**
     * The id of the promotion shown now, null when none.
     */
    public static String getCurrentId() {
        CloudControlNoticeBarBean.HomepageCardBean bean = SplashCardConfig.getInstance().getHomepageCardBean();
        // An empty id counts as no promotion, the same as missing settings.
        return bean == null || TextUtils.isEmpty(bean.promotionId) ? null : bean.promotionId;
    }

    @Override
    protected CardModel createCardModel() {
        if (getCurrentId() == null) {
            return null;
        }
        // Fetched a second time; the id check above has already shown that the settings exist, so
        // bean is read directly.
        CloudControlNoticeBarBean.HomepageCardBean bean = SplashCardConfig.getInstance().getHomepageCardBean();
        return new HomepageCardModel(bean.title, bean.content);
    }
}
