/*
 * Permission card bean that adds the junk byte count. Its doAction always returns null, so no
 * Intent is built from its PERMISSION target.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

public class PermissionRecommendDisplayBean extends RecommendDisplayBean {
    public long cacheSize;

    public PermissionRecommendDisplayBean() {
    }

    /**
     * Copies the base fields only; cacheSize stays 0 until assigned.
     */
    public PermissionRecommendDisplayBean(RecommendDisplayBean mode) {
        super(mode);
    }

    @Override
    public Intent doAction(Activity activity) {
        return null;
    }
}
