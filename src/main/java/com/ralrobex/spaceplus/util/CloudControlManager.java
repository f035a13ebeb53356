/*
 * Reads each cloud-control section from its own key in the preferences and parses the saved JSON
 * with Gson into the matching bean on every call, keeping no parsed copy, so a section saved since
 * the last call is seen at the next one. The four getters differ only in the key and bean class
 * they hand to read.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlAdvertisementBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlCleaningRulesBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;

/**
 * The last cloud-control config the app saved: one JSON document a bean in the preferences
 * "cloud_control". A bean is null while none, or none readable, is saved.
 */
public class CloudControlManager {

    private static final String PREFS = "cloud_control";
    private static CloudControlManager instance;
    private final Gson gson = new Gson();

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot each build one.
     */
    public static synchronized CloudControlManager getInstance() {
        if (instance == null) {
            instance = new CloudControlManager();
        }
        return instance;
    }

    public CloudControlAdvertisementBean getAdvertisementBean() {
        return read("advertisement", CloudControlAdvertisementBean.class);
    }

    public CloudControlScreenLockBean getScreenLockBean() {
        return read("screen_lock", CloudControlScreenLockBean.class);
    }

    public CloudControlCleaningRulesBean getCleaningRules() {
        return read("cleaning_rules", CloudControlCleaningRulesBean.class);
    }

    public CloudControlNoticeBarBean getNoticeBarBean() {
        return read("notice_bar", CloudControlNoticeBarBean.class);
    }

    private <T> T read(String name, Class<T> type) {
        // A key that was never saved gives null here, and read then returns null without parsing.
        String json = SpaceApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
        // Malformed JSON is caught and also yields null, so callers see the same result as for an
        // unsaved section.
        try {
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
