package com.ralrobex.spaceplus.util;

import android.os.Environment;
import android.os.StatFs;

import com.ralrobex.spaceplus.main.bean.StorageInfo;

public class StorageInfoProvider {

    /**
     * The data partition, where the app's and the user's files live.
     */
    public static StorageInfo getStorageInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.freeSize = statFs.getAvailableBytes();
        info.totalSize = statFs.getTotalBytes();
        return info;
    }
}
