/*
 * Looks up strings and colors by resource id through the application's context, so callers need no
 * Context.
 */
package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class ResourceUtil {

    public static String getString(int id) {
        return SpaceApplication.getContext().getResources().getString(id);
    }

    public static int getColor(int id) {
        return SpaceApplication.getContext().getResources().getColor(id);
    }
}
