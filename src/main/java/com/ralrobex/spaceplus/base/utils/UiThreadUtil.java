package com.ralrobex.spaceplus.base.utils;

import android.content.Context;
import android.os.Handler;

public class UiThreadUtil {

    /**
     * Runs the runnable on the context's main thread, after what is already queued there.
     */
    public static void post(Context context, Runnable runnable) {
        new Handler(context.getMainLooper()).post(runnable);
    }
}
