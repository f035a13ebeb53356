package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;

import java.util.ArrayList;
import java.util.List;

public class ListMerger {

    /**
     * Adds the items to the result list; a null list adds nothing.
     */
    public static void merge(List<RecommendDisplayBean> items, ArrayList<RecommendDisplayBean> result) {
        if (items != null) {
            result.addAll(items);
        }
    }
}
