package com.ralrobex.spaceplus.base.config;

import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * The cleaning settings the user chose, in the preferences "clean_config".
 */
public class CleanConfigManager {

    private static CleanConfigManager instance;

    public static synchronized CleanConfigManager getInstance() {
        if (instance == null) {
            instance = new CleanConfigManager();
        }
        return instance;
    }

    /**
     * Off until the user turns it on.
     */
    public boolean isAutoCleanEnabled() {
        return SpaceApplication.getContext().getSharedPreferences("clean_config", Context.MODE_PRIVATE)
                .getBoolean("auto_clean", false);
    }
}
