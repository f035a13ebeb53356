package com.ralrobex.spaceplus.setting.control.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Cloud control of the ads. Counts of 0 are read as unset where the callers say so.
 */
public class CloudControlAdvertisementBean {

    @SerializedName("switch")
    public Switch mSwitch;
    @SerializedName("preCacheNum")
    public PageNums mPreCacheNum;
    @SerializedName("cardAnimation")
    public PageNums mCardAnimation;

    public static class Switch {
        /** 1: Facebook ads may be clicked */
        public int facebookClick;
        /** how many ads each slot keeps */
        public int cacheNum;
        /** 1: a result page may show more than one ad */
        public int multiAd;
    }

    /**
     * One number for each result page.
     */
    public static class PageNums {
        public int pageJunk;
        public int pageBoost;
        public int pageAntivirus;
        public int pageCPU;
        public int pageNotify;
        public int pageSavePower;
    }
}
