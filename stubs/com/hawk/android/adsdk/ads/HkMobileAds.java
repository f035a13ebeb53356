/*
 * Stand-in for the Hawk ad SDK's entry point (an outside ad service, not rebuilt here). It parses
 * the config JSON it is given and answers on the main looper: success when the config's code is 1,
 * otherwise failure with that code. A test's own call to failNextInit makes the next answer a failure.
 */
package com.hawk.android.adsdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class HkMobileAds {

    private static final String TAG = "HkMobileAds";
    private static boolean initialized;
    private static boolean logOpen;
    private static Integer nextInitError;

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(int errorCode);
    }

    private HkMobileAds() {
    }

    public static void openLog() {
        logOpen = true;
    }

    public static void initialize(Context context, final InitListener listener, String configJson, int version,
                                  String appId, String[] keys) {
        int code;
        try {
            code = new JSONObject(configJson).getInt("code");
        } catch (JSONException e) {
            code = -1;
        }
        if (logOpen) {
            Log.i(TAG, "initialize app " + appId + ", config version " + version + ", " + keys.length + " keys, code " + code);
        }
        final int configCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int result = nextInitError != null ? nextInitError : configCode;
                nextInitError = null;
                initialized = result == 1;
                if (initialized) {
                    listener.onInitSuccess();
                } else {
                    listener.onInitFail(result);
                }
            }
        });
    }

    public static boolean isInitConfigSuccess(Context context) {
        return initialized;
    }

    /**
     * For a test's own call: the next answer to an initialize is onInitFail with this code.
     */
    public static void failNextInit(int errorCode) {
        nextInitError = errorCode;
    }
}
