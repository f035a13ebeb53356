package com.ralrobex.spaceplus.nova.novasdk;

import com.ralrobex.spaceplus.FeatureUtils;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news items of the result pages. No news source is part of this app, so the list stays empty.
 */
public class NovaSdkManager {

    private static NovaSdkManager instance;
    private final List<RecommendDisplayBean> newsList = new ArrayList<>();

    public static synchronized NovaSdkManager getInstance() {
        if (instance == null) {
            instance = new NovaSdkManager();
        }
        return instance;
    }

    /**
     * News is the feature "news" of the app's feature list.
     */
    public static boolean isNewsEnabled() {
        return FeatureUtils.isFeatureEnabled(SpaceApplication.getContext(), "news");
    }

    public List<RecommendDisplayBean> getNewsList() {
        return newsList;
    }
}
