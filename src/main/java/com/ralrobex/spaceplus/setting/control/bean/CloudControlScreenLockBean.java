package com.ralrobex.spaceplus.setting.control.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Cloud control of the lock screen.
 */
public class CloudControlScreenLockBean {

    @SerializedName("switch")
    public Switch mSwitch;

    public static class Switch {
        /** 1: ads may load on the lock screen */
        public int lockscreenAd;
    }
}
