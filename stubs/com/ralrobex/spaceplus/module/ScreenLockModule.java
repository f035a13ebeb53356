/*
 * Stand-in for the full app's screen lock module (com.ralrobex.spaceplus.module.screenlock), which is
 * not in this repository. It answers only the commands the result and splash cards send: whether
 * smart charging and the screen lock are on, from the settings the module saved, off when unset.
 */
package com.ralrobex.spaceplus.module;

import android.content.Context;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

public class ScreenLockModule implements ModuleDelegate.Module {

    public static final String ID = "com.ralrobex.spaceplus.module.screenlock";

    @Override
    public Bundle onCommand(int command, Bundle args) throws DelegateException {
        String key;
        if (command == 10000) {
            key = "key_smart_charge_enabled";
        } else if (command == 10001) {
            key = "key_screen_lock_enabled";
        } else {
            throw new DelegateException(ID + " has no command " + command);
        }
        Bundle reply = new Bundle();
        reply.putBoolean(key, SpaceApplication.getContext().getSharedPreferences("screen_lock", Context.MODE_PRIVATE).getBoolean(key, false));
        return reply;
    }
}
