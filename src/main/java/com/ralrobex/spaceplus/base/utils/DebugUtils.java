package com.ralrobex.spaceplus.base.utils;

import android.content.pm.ApplicationInfo;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class DebugUtils {

    /**
     * Whether the app is a debuggable build; false before the app exists.
     */
    public static boolean isDebug() {
        SpaceApplication app = SpaceApplication.getInstance();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
