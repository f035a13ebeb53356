/*
 * Keeps a registry of listeners for ad load and click events and fans AdManager's notifications
 * out to them. Listeners are held through WeakReference, so registering does not keep them alive,
 * and every method synchronizes on the singleton.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.tcl.framework.log.NLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdverCallbackManager {

    private static volatile AdverCallbackManager instance = null;
    /**
     * Cleared references are skipped by every method but are never removed from the list.
     */
    private List<WeakReference<AdverCallback>> mAdverCallbacks = new ArrayList<WeakReference<AdverCallback>>();

    public static AdverCallbackManager getInstance() {
        if (instance == null) {
            synchronized (AdverCallbackManager.class) {
                if (instance == null) {
                    instance = new AdverCallbackManager();
                }
            }
        }
        return instance;
    }

    public interface AdverCallback {
        void onAdClicked(AdKey adKey);

        void onAdLoaded(AdKey adKey);
    }

    /**
     * Adds a callback once; a duplicate is detected by identity against references that are still
     * live.
     */
    public synchronized void registerCallback(AdverCallback callback) {
        boolean registered = false;
        for (WeakReference<AdverCallback> weakRef : mAdverCallbacks) {
            if (weakRef != null) {
                AdverCallback cb = weakRef.get();

                if (cb != null && cb == callback) {
                    registered = true;
                    break;
                }
            }
        }

        if (!registered) {
            mAdverCallbacks.add(new WeakReference<>(callback));
        }
    }

    /**
     * Removes the first live reference to this callback; breaking right after remove keeps the
     * for-each iterator from advancing over the modified list.
     */
    public synchronized void unregisterCallback(AdverCallback callback) {
        for (WeakReference<AdverCallback> weakRef : mAdverCallbacks) {
            if (weakRef != null) {
                AdverCallback cb = weakRef.get();
                if (cb != null && cb == callback) {
                    mAdverCallbacks.remove(weakRef);
                    break;
                }
            }
        }
    }

    /**
     * Iterates a copy, so a callback that registers or unregisters during dispatch, re-entering
     * this lock on the same thread, leaves the list being walked unchanged. Callbacks run while
     * the lock is held.
     */
    public synchronized void notifyAdClicked(AdKey adKey) {
        if (mAdverCallbacks != null) {
            for (WeakReference<AdverCallback> weakRef : new ArrayList<>(mAdverCallbacks)) {
                if (weakRef != null) {
                    AdverCallback cb = weakRef.get();
                    if (DebugUtils.isDebug()) {
                      NLog.i(AdSdkManager.LOG_TAG, "onAdverClick mAdverCallbacks size is %s", mAdverCallbacks.size());
                    }
                    if (cb != null) {
                        cb.onAdClicked(adKey);
                    }
                }
            }
        }
    }

    public synchronized void notifyAdLoaded(AdKey adKey) {
        if (mAdverCallbacks != null) {
            for (WeakReference<AdverCallback> weakRef : new ArrayList<>(mAdverCallbacks)) {
                if (weakRef != null) {
                    AdverCallback cb = weakRef.get();
                    if (DebugUtils.isDebug()) {
                      NLog.i(AdSdkManager.LOG_TAG, "onAdLoaded mAdverCallbacks size is %s", mAdverCallbacks.size());
                    }
                    if (cb != null) {
                        cb.onAdLoaded(adKey);
                    }
                }
            }
        }
    }

}
