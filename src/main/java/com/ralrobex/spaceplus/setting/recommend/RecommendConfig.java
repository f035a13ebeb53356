package com.ralrobex.spaceplus.setting.recommend;

import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * What the result page recommendations remember, in the preferences "recommend_config".
 */
public class RecommendConfig {

    private static RecommendConfig instance;

    public static synchronized RecommendConfig getInstance() {
        if (instance == null) {
            instance = new RecommendConfig();
        }
        return instance;
    }

    /**
     * When junk was last cleaned, in milliseconds; 0 when never.
     */
    public long getLastCleanTime() {
        return SpaceApplication.getContext().getSharedPreferences("recommend_config", Context.MODE_PRIVATE)
                .getLong("last_clean_time", 0);
    }
}
