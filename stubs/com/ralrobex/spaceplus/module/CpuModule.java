/*
 * Stand-in for the full app's CPU cooler module (com.ralrobex.spaceplus.module.cpu), which is not in
 * this repository. It answers only the commands the result cards send: the temperature, read from
 * the battery's sticky broadcast, in the unit the module saved (0 = Celsius, the default, else
 * Fahrenheit), a temperature with that unit's sign, and the unit flag itself.
 */
package com.ralrobex.spaceplus.module;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

public class CpuModule implements ModuleDelegate.Module {

    public static final String ID = "com.ralrobex.spaceplus.module.cpu";

    @Override
    public Bundle onCommand(int command, Bundle args) throws DelegateException {
        Context context = SpaceApplication.getContext();
        int unit = context.getSharedPreferences("cpu_cooler", Context.MODE_PRIVATE).getInt("temp_unit", 0);
        Bundle reply = new Bundle();
        if (command == 2) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                throw new DelegateException(ID + " has no battery temperature");
            }
            int celsius = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            reply.putInt("result", unit == 0 ? celsius : celsius * 9 / 5 + 32);
        } else if (command == 3) {
            reply.putString("result", args.getInt("temp") + (unit == 0 ? "\u2103" : "\u2109"));
        } else if (command == 5) {
            reply.putInt("result", unit);
        } else {
            throw new DelegateException(ID + " has no command " + command);
        }
        return reply;
    }
}
