/*
 * Stand-in for the full app's boost engine module (com.ralrobex.spaceplus.module.boostengine), which
 * is not in this repository. It answers only the commands the result cards send, from the settings
 * the module saved: the super boost state (3 = on), auto boost and lock-screen boost, off when unset.
 */
package com.ralrobex.spaceplus.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

public class BoostEngineModule implements ModuleDelegate.Module {

    public static final String ID = "com.ralrobex.spaceplus.module.boostengine";

    @Override
    public Bundle onCommand(int command, Bundle args) throws DelegateException {
        SharedPreferences settings = SpaceApplication.getContext().getSharedPreferences("boost_engine", Context.MODE_PRIVATE);
        Bundle reply = new Bundle();
        if (command == 2) {
            reply.putInt("result", settings.getInt("super_boost_state", 0));
        } else if (command == 4) {
            reply.putBoolean("result", settings.getBoolean("auto_boost_enabled", false));
        } else if (command == 8) {
            reply.putBoolean("result", settings.getBoolean("lock_screen_boost_enabled", false));
        } else {
            throw new DelegateException(ID + " has no command " + command);
        }
        return reply;
    }
}
