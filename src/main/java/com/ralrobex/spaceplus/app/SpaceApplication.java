package com.ralrobex.spaceplus.app;

import android.app.Application;
import android.content.Context;

import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;

/**
 * The app's entry point: keeps the one instance for the static getters and starts the ad SDK,
 * which preloads ads once it is initialised.
 */
public class SpaceApplication extends Application {

    private static SpaceApplication instance;

    public static SpaceApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdSdkManager.init(this);
    }
}
