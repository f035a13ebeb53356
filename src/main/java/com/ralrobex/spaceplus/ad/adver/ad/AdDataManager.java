/*
 * Keeps a bounded FIFO queue of loaded AdInfo objects for each ad key string, guarded by this
 * object's lock. initKeys must register a key before the other methods use it: putAd silently
 * drops ads for unknown keys, while peekAd, pollAd and getAdCount throw NullPointerException. For
 * the public-space key, each accepted ad also posts a delayed message to AdManager's handler.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.os.Message;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.tcl.framework.log.NLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class AdDataManager {

    private static final String TAG = AdSdkManager.LOG_TAG;
    private HashMap<String, Queue<AdInfo>> queues = new HashMap<>();

    /**
     * A key that already has a queue keeps it and its contents, so repeated calls or duplicate
     * keys do not clear queued ads.
     */
    public void initKeys(String[] keys) {
        for (String key : keys)
            if (!queues.containsKey(key) )
                queues.put(key, new LinkedList<AdInfo>());
    }

    public void putAd(String key, AdInfo adInfo) {
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, "AdDataManager start put ad key=" + key);
        }
        synchronized (this) {
            Queue<AdInfo> q = queues.get(key);
            // The cap is the ad's own AdKey.adCount. With the default of 1, a second put for the
            // same key is refused until pollAd removes the first ad; the public-space key allows
            // 2.
            if (q != null && q.size() < adInfo.adKey.adCount) {
                if (q.offer(adInfo)) {
                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, "AdDataManager put ad success, key=" + key);
                    }
                }

                if (AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1.getKey().equals(key)) {//公共空间的广告，延时检测是否过期
                    // Message what=1 carries the AdKey and is delayed by the ad's getDelayTime()
                    // in milliseconds.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = adInfo.adKey;
                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, "AdDataManager send msg CHECK_AD_EXPIRED, key=" + key);
                    }
                    AdManager.getInstance().getHandler().sendMessageDelayed(msg, adInfo.cleanerNativeAd.getDelayTime());
                }
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "AdDataManager put ad fail, key=" + key);
                }
            }
        }
    }

    public AdInfo peekAd(String key) {
        synchronized (this) {
            Queue<AdInfo> q = queues.get(key);
            // Returns null on an empty queue and removes nothing; pollAd below removes the head.
            return q.peek();
        }
    }

    public AdInfo pollAd(String key) {
        synchronized (this) {
            Queue<AdInfo> q = queues.get(key);
            return q.poll();
        }
    }

    public int getAdCount(String key) {
        synchronized (this) {
            return queues.get(key).size();
        }
    }
}
