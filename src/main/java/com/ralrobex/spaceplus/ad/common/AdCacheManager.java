package com.ralrobex.spaceplus.ad.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;
import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * What the ad cards ask before they show: network, the ad switch and the pools.
 */
public class AdCacheManager {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) SpaceApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAdEnabled() {
        return AdSdkManager.isAdvertisementEnabled();
    }

    /**
     * Whether the key's pool holds an ad; a null key has none.
     */
    public static boolean hasCache(AdKey key) {
        return key != null && AdManager.getInstance().getCachedCount(key) > 0;
    }

    /**
     * Whether the ad SDK is installed and initialised: from then on an ad card needs a cached ad,
     * before that it may show without one.
     */
    public static boolean isInstalled() {
        return AdSdkManager.isSdkInitialized();
    }
}
