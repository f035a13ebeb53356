/*
 * Keeps the splash card's install time, last show day and counts of shows, clicks, closes and
 * skips in private preferences. Each call reads or writes them through prefs(). SplashCardConfig
 * sets the install time through this class, so the splash and homepage cards share one install
 * time. Writes use apply, so they reach disk in the background, but later reads in the process see
 * them at once.
 */
package com.ralrobex.spaceplus.main.splashcard;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * The splash card's counters, in the preferences "splash_card". The two maxima are 2 install days
 * and 3 shows a day until others are stored.
 */
public class SplashCardPrefs {

    private static SplashCardPrefs instance;

    public static synchronized SplashCardPrefs getInstance() {
        if (instance == null) {
            instance = new SplashCardPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // For a given name, Android hands back the same SharedPreferences object within a process,
        // so fetching it on every access still uses one store.
        return SpaceApplication.getContext().getSharedPreferences("splash_card", Context.MODE_PRIVATE);
    }

    /**
     * When the cards first ran, in milliseconds; 0 while unset.
     */
    public long getInstallTime() {
        return prefs().getLong("install_time", 0);
    }

    public void setInstallTime(long time) {
        prefs().edit().putLong("install_time", time).apply();
    }

    public String getLastShowDay() {
        return prefs().getString("last_show_day", "");
    }

    public void setLastShowDay(String day) {
        prefs().edit().putString("last_show_day", day).apply();
    }

    public int getShowCount() {
        return prefs().getInt("show_count", 0);
    }

    /**
     * Kept as an int here, while SplashCardConfig keeps its show count as a long under the same
     * key in its own preferences file.
     */
    public void setShowCount(int count) {
        prefs().edit().putInt("show_count", count).apply();
    }

    public void setClickCount(int count) {
        prefs().edit().putInt("click_count", count).apply();
    }

    public void setCloseCount(int count) {
        prefs().edit().putInt("close_count", count).apply();
    }

    public void setSkipCount(int count) {
        prefs().edit().putInt("skip_count", count).apply();
    }

    public int getMaxInstallDay() {
        return prefs().getInt("max_install_day", 2);
    }

    public int getMaxNotifyOneDay() {
        return prefs().getInt("max_notify_one_day", 3);
    }
}
