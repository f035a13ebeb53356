/*
 * Settings card bean that adds resultPrompt text. Its doAction always returns null, so even a set
 * target yields no Intent here.
 */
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

    public SettingRecommendDisplayBean(RecommendDisplayBean mode) {
        super(mode);
    }

    @Override
    public Intent doAction(Activity activity) {
        return null;
    }
}
