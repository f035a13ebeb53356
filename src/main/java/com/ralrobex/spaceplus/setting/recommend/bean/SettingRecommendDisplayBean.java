package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

/**
 * 安利墙
 */
public class SettingRecommendDisplayBean extends RecommendDisplayBean {

    public String resultPrompt;

    public SettingRecommendDisplayBean() {
    }

    /**
     * Copies base fields except backgroundColorId. resultPrompt stays null until it is set.
     */
    public SettingRecommendDisplayBean(RecommendDisplayBean mode) {
        this.type = mode.type;
        this.code = mode.code;
        this.contentId = mode.contentId;
        this.icon = mode.icon;
        this.title = mode.title;
        this.content = mode.content;
        this.btnContent = mode.btnContent;
        this.order = mode.order;
        this.language = mode.language;
        this.resultPageType = mode.resultPageType;
        this.iconDefaultId = mode.iconDefaultId;
        this.target = mode.target;
    }

    /**
     * This always returns null, so target is never turned into an Intent for setting cards.
     */
    @Override
    public Intent doAction(Activity activity) {
        return null;
    }
}
