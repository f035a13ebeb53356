package com.ralrobex.spaceplus.main.feature;

import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * The stored switch that lifts the install period from the splash and homepage cards.
 */
public class FeatureSwitchManager {

    private static FeatureSwitchManager instance;

    public static synchronized FeatureSwitchManager getInstance() {
        if (instance == null) {
            instance = new FeatureSwitchManager();
        }
        return instance;
    }

    /**
     * Off until it is stored as on.
     */
    public boolean isSwitchOn() {
        return SpaceApplication.getContext().getSharedPreferences("feature_switch", Context.MODE_PRIVATE)
                .getBoolean("switch_on", false);
    }
}
