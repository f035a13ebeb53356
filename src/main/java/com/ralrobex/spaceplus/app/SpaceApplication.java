package com.ralrobex.spaceplus.app;

import android.app.Application;
import android.content.Context;

import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.module.BoostEngineModule;
import com.ralrobex.spaceplus.module.BoostModule;
import com.ralrobex.spaceplus.module.CpuModule;
import com.ralrobex.spaceplus.module.JunkModule;
import com.ralrobex.spaceplus.module.ScreenLockModule;

/**
 * The app's entry point: keeps the one instance for the static getters, registers the app's
 * modules with ModuleDelegate and starts the ad SDK, which preloads ads once it is initialised.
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
        ModuleDelegate modules = ModuleDelegate.getInstance();
        modules.register(JunkModule.ID, new JunkModule());
        modules.register(BoostModule.ID, new BoostModule());
        modules.register(BoostEngineModule.ID, new BoostEngineModule());
        modules.register(CpuModule.ID, new CpuModule());
        modules.register(ScreenLockModule.ID, new ScreenLockModule());
        AdSdkManager.init(this);
    }
}
