/*
 * Stand-in for the full app's junk scanner module (com.ralrobex.spaceplus.module.junk), which is not
 * in this repository. It answers only the command the result cards send: the junk size, counted as
 * the bytes of the files under the app's cache dirs.
 */
package com.ralrobex.spaceplus.module;

import android.content.Context;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

import java.io.File;

public class JunkModule implements ModuleDelegate.Module {

    public static final String ID = "com.ralrobex.spaceplus.module.junk";

    @Override
    public Bundle onCommand(int command, Bundle args) throws DelegateException {
        if (command != 10000) {
            throw new DelegateException(ID + " has no command " + command);
        }
        Bundle reply = new Bundle();
        reply.putLong("junkSize", sizeOf(SpaceApplication.getContext().getCacheDir()) + sizeOf(SpaceApplication.getContext().getExternalCacheDir()));
        return reply;
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
