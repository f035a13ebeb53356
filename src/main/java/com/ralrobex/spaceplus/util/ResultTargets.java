package com.ralrobex.spaceplus.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Where a result card leads: a feature screen of the app (a CardTarget), a download link or the
 * package name of another app.
 */
public class ResultTargets {

    private static final String ACTION_PREFIX = "com.ralrobex.spaceplus.action.";

    /**
     * The actions of the app's feature screens.
     */
    public static class CardTarget {
        public static final String APP_MANAGER = ACTION_PREFIX + "APP_MANAGER";
        public static final String DEEP_CLEAN = ACTION_PREFIX + "DEEP_CLEAN";
        public static final String CPU_COOLER = ACTION_PREFIX + "CPU_COOLER";
        public static final String NOTIFICATION_CLEAN = ACTION_PREFIX + "NOTIFICATION_CLEAN";
        public static final String BOOST = ACTION_PREFIX + "BOOST";
        public static final String ANTIVIRUS = ACTION_PREFIX + "ANTIVIRUS";
        public static final String JUNK_CLEAN = ACTION_PREFIX + "JUNK_CLEAN";
        public static final String PERMISSION = ACTION_PREFIX + "PERMISSION";
        public static final String SCREEN_LOCK = ACTION_PREFIX + "SCREEN_LOCK";
        public static final String SYS_CACHE_PERMISSION = ACTION_PREFIX + "SYS_CACHE_PERMISSION";
    }

    /**
     * A web address opens in the browser, a feature screen inside the app's package, and anything
     * else as the launch Intent of that package, null when it is not installed.
     */
    public static Intent buildIntent(Activity activity, String target) {
        if (target.startsWith("http://") || target.startsWith("https://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        }
        if (target.startsWith(ACTION_PREFIX)) {
            return new Intent(target).setPackage(activity.getPackageName());
        }
        return activity.getPackageManager().getLaunchIntentForPackage(target);
    }
}
