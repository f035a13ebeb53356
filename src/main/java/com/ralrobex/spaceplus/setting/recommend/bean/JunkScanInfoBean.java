/*
 * Carries the outcome of a junk clean to the result page: a state code, a system cache size with a
 * separate unit string, and whether to show the system cache card.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * 结果页参数
 */
public class JunkScanInfoBean {
    /**
     * These are the state codes stored in cleanResultState. The field defaults to ALL_SUCESSED
     * (0), and setCleanResultState accepts any short without checking it against these values.
     */
    public static final short ALL_SUCESSED = 0;//全部成功
    public static final short STORGE_SUCESSED = 1;//全部成功，但是收集到垃圾为0
    public static final short SYSCACHE_CLEANED = 2;//系统缓存清理完成
    public static final short ALL_FAILURE = 3;//清理出问题
    public static final short NO_NEED_CLEAN = 4;//不需要清理

    private boolean isNeedShowSysCacheCard;

    //系统缓存
    private long mSysCacheSize;

    private String mSysCacheUnit;

    private short cleanResultState = ALL_SUCESSED;//记录清理结果的状态码 0成功 1存储空间 2 系统缓存

    public long getSysCacheSize() {
        return mSysCacheSize;
    }

    /**
     * Despite its name, this is the setter for mSysCacheSize. The unit string is set separately
     * through setSysCacheUnit and is never derived from the size.
     */
    public void setmSysCache(long size) {
        this.mSysCacheSize = size;
    }

    public String getmSysCacheUnit() {
        return mSysCacheUnit;
    }

    public void setSysCacheUnit(String mSysCacheUnit) {
        this.mSysCacheUnit = mSysCacheUnit;
    }

    public boolean isNeedShowSysCacheCard() {
        return isNeedShowSysCacheCard;
    }

    public void setNeedShowSysCacheCard(boolean needShowSysCacheCard) {
        isNeedShowSysCacheCard = needShowSysCacheCard;
    }

    public short getCleanResultState() {
        return cleanResultState;
    }

    public void setCleanResultState(short cleanResultState) {
        this.cleanResultState = cleanResultState;
    }
}
