/*
 * Stand-in for the full app's boost module (com.ralrobex.spaceplus.module.boost), which is not in
 * this repository. It answers only the commands the result cards send: the percent of memory in
 * use, and the last boost time the module saved.
 */
package com.ralrobex.spaceplus.module;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

public class BoostModule implements ModuleDelegate.Module {

    public static final String ID = "com.ralrobex.spaceplus.module.boost";

    @Override
    public Bundle onCommand(int command, Bundle args) throws DelegateException {
        Bundle reply = new Bundle();
        if (command == 0) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            ((ActivityManager) SpaceApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
            reply.putInt("result", (int) ((memory.totalMem - memory.availMem) * 100 / memory.totalMem));
        } else if (command == 3) {
            reply.putLong("result", SpaceApplication.getContext().getSharedPreferences("boost", Context.MODE_PRIVATE)
                    .getLong("last_boost_time", 0));
        } else {
            throw new DelegateException(ID + " has no command " + command);
        }
        return reply;
    }
}
