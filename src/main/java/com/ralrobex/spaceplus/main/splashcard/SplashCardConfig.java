package com.ralrobex.spaceplus.main.splashcard;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;

/**
 * The homepage card's counters, in the preferences "homepage_card", and its cloud settings. The
 * install time is the one SplashCardPrefs keeps. The two maxima are 2 install days and 3 shows a
 * day until others are stored.
 */
public class SplashCardConfig {

    private static SplashCardConfig instance;

    public static synchronized SplashCardConfig getInstance() {
        if (instance == null) {
            instance = new SplashCardConfig();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SpaceApplication.getContext().getSharedPreferences("homepage_card", Context.MODE_PRIVATE);
    }

    /**
     * Null while no notice bar settings are saved.
     */
    public CloudControlNoticeBarBean.HomepageCardBean getHomepageCardBean() {
        CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarBean();
        return bean == null ? null : bean.homepageCard;
    }

    public boolean isHomepageCardOn() {
        CloudControlNoticeBarBean.HomepageCardBean bean = getHomepageCardBean();
        return bean != null && bean.cardSwitch == 1;
    }

    /**
     * Whether today's shows are fewer than the cloud's show count.
     */
    public boolean hasShowCountLeft() {
        CloudControlNoticeBarBean.HomepageCardBean bean = getHomepageCardBean();
        return bean != null && getShowCount() < bean.showCount;
    }

    public void setInstallTime(long time) {
        SplashCardPrefs.getInstance().setInstallTime(time);
    }

    public String getLastShowDay() {
        return prefs().getString("last_show_day", "");
    }

    public void setLastShowDay(String day) {
        prefs().edit().putString("last_show_day", day).apply();
    }

    public long getShowCount() {
        return prefs().getLong("show_count", 0);
    }

    public void setShowCount(long count) {
        prefs().edit().putLong("show_count", count).apply();
    }

    public void setClickCount(int count) {
        prefs().edit().putInt("click_count", count).apply();
    }

    public void setCloseCount(int count) {
        prefs().edit().putInt("close_count", count).apply();
    }

    public int getMaxInstallDay() {
        return prefs().getInt("max_install_day", 2);
    }

    public int getMaxNotifyOneDay() {
        return prefs().getInt("max_notify_one_day", 3);
    }
}
