package com.ralrobex.spaceplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hawk.android.adsdk.ads.HKNativeAd;
import com.hawk.android.adsdk.ads.HkMobileAds;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.ad.adver.ad.AdverCallbackManager;
import com.ralrobex.spaceplus.ad.adver.request.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the app's singletons start afresh in each test, and the app's loopers are
 * run until nothing is left to do.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Drops what an earlier test left in the app's singletons; the app of this test is already
     * created, and its ad SDK init waits on the main looper.
     */
    public static void resetApp() {
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RequestManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AdverCallbackManager.class, "instance", null);
        ReflectionHelpers.setStaticField(HkMobileAds.class, "initialized", false);
        ReflectionHelpers.setStaticField(HkMobileAds.class, "nextInitError", null);
        ReflectionHelpers.<java.util.Queue<?>>getStaticField(HKNativeAd.class, "nextAnswers").clear();
        AdKey.setAllAdCount(1);
        AdKey.setAllPreCacheNum(0);
        for (AdKey key : AdKey.values()) {
            AdKey.setCardAnimation(key, 0);
        }
        ShadowLog.clear();
    }

    /**
     * Saves a cloud-control bean as the app's last fetch would have.
     */
    public static void saveCloudBean(String name, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_control", Context.MODE_PRIVATE)
                .edit().putString(name, json).commit();
    }

    /**
     * Runs the main looper and the ad request thread until both are idle.
     */
    public static void drain() {
        Looper requests = ((Handler) ReflectionHelpers.getField(RequestManager.getInstance(), "handler")).getLooper();
        for (int i = 0; i < 100; i++) {
            // The request thread's own idle state races with its thread; once idle() has run all it
            // had, only the main looper, which this thread runs, can hand it more.
            shadowOf(requests).idle();
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the loopers did not settle");
    }

    /**
     * The reported events, each as "action content order".
     */
    public static List<String> reports() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataReport")) {
            try {
                JSONObject event = new JSONObject(item.msg);
                events.add(event.getString("action") + " " + event.getString("content") + " " + event.getString("order"));
            } catch (JSONException e) {
                throw new AssertionError(item.msg, e);
            }
        }
        return events;
    }
}
