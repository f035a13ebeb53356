package com.ralrobex.spaceplus.notify.access;

import android.content.Context;
import android.provider.Settings;

public class NotificationAccessChecker {

    /**
     * Whether the user let one of the app's notification listeners read notifications.
     */
    public static boolean hasAccess(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }
}
