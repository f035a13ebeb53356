/*
 * Decides which homepage card action to build and whether one may be shown at all. getActionIds
 * turns a configured priority list into action ids, keeping the tip id and only the currently
 * active promotion id. The inherited getCurrentAction first asks isLimitReached, then calls
 * createAction for each id, chaining each new action to the last one created. The limit checks
 * read and reset shared counters in SplashCardConfig, so calling isLimitReached on a new day
 * clears the show, click and close counts as a side effect.
 */
package com.ralrobex.spaceplus.main.splashcard.strategy;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.SystemUtils;
import com.ralrobex.spaceplus.main.feature.FeatureSwitchManager;
import com.ralrobex.spaceplus.main.splashcard.SplashCardConfig;
import com.ralrobex.spaceplus.main.splashcard.SplashCardPrefs;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.action.HomepageTipAction;
import com.ralrobex.spaceplus.main.splashcard.action.PromotionCardAction;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringUtils;
import com.tcl.framework.log.NLog;

public class HomepageCardStrategy extends CardStrategy {
    static HomepageCardStrategy instance;

    /**
     * Creates the shared instance lazily on first call; every later call returns the same object.
     */
    public static CardStrategy getInstance() {
        if (instance == null) {
            instance = new HomepageCardStrategy();
        }
        return instance;
    }

    @Override
    public String[] getActionIds() {
        String[] actionIds = null;

        String priority = null;
        CloudControlNoticeBarBean.HomepageCardBean bean = SplashCardConfig.getInstance().getHomepageCardBean();
        if (bean != null) {
            priority = bean.prioritysplashcard;
        }

        // An empty or missing config falls back to the fixed order h003,h001,h002,h004.
        if (TextUtils.isEmpty(priority)) {
            // 默认控制策略
            priority = "h003,h001,h002,h004";
        }

        if (DebugUtils.isDebug()) {
            NLog.e("HomepageCard", "priority=" + priority);
        }

        String currentPromotionId = PromotionCardAction.getCurrentId();
        String finalId = null; // 去除开关中不用的数据id
        String[] ids = priority.split(",");
        // Example: with priority h003,h001,h002,h004 and current promotion id h002, h003 and h004
        // are dropped and finalId becomes h001,h002; with no current promotion only h001 survives.
        for (String item : ids) {
            // 推广卡片的id只保留当前的那一个
            if ("h003,h002,h004".contains(item) && !item.equals(currentPromotionId)) {
                continue;
            }

            if (TextUtils.isEmpty(finalId)) {
                finalId = item;
            } else {
                finalId = finalId + "," + item;
            }
        }

        // If every id was filtered out, null is returned and the base class builds no action.
        if (!TextUtils.isEmpty(finalId)) {
            actionIds = StringUtils.split(finalId, ",");
        }

        return actionIds;
    }

    @Override
    public CardAction createAction(String actionId, CardAction parent) {
        CardAction action = null;

        // All three promotion ids map to the same PromotionCardAction; any unknown id yields null,
        // which getCurrentAction skips without breaking the parent chain.
        switch (actionId) {
            case "h001":
                action = HomepageTipAction.create(parent);
                break;
            case "h002":
            case "h003":
            case "h004":
                action = PromotionCardAction.create(parent);
                break;
            default:
                break;
        }

        return action;
    }


    @Override
    public boolean isLimitReached() {
        // With the feature switch on only the daily show count matters; otherwise any one of the
        // three checks returning true blocks the card.
        if (FeatureSwitchManager.getInstance().isSwitchOn()) {
            return isNotifyLimitExceeded();
        } else {
            return isDailyLimitReached() || isNotifyLimitExceeded() || isInstallDayExceeded();
        }
    }

    /**
     * 判断每日到达条数限制
     */
    public static boolean isDailyLimitReached() {
        boolean limitReached = false;
        // Applies only when the homepage card is enabled in config; while it is off this check
        // never reports a limit.
        if (SplashCardConfig.getInstance().isHomepageCardOn()) {
            if (!SplashCardConfig.getInstance().hasShowCountLeft()) {
                limitReached = true;
            }
        }
        return limitReached;
    }

    /**
     * Returns true while fewer whole days than the configured maximum have passed since install,
     * and false from that day on.
     */
    public static boolean isInstallDayExceeded() {
        boolean withinInstallPeriod = true;
        //安装时间
        long installTime = SplashCardPrefs.getInstance().getInstallTime();
        long nowDate = SystemUtils.getNowTime();
        if (DebugUtils.isDebug()) {
            NLog.e("SplashCardFeature", "installTime:" + installTime + "   nowDate:" + nowDate);
        }
        // A zero install time is treated as first run: the current time is saved through
        // SplashCardConfig, while it is read here through SplashCardPrefs, and the day count
        // starts at 0.
        if (installTime == 0) {
            SplashCardConfig.getInstance().setInstallTime(nowDate);
            installTime = nowDate;
        }
        // Integer division by the milliseconds in a day floors the elapsed time, so 36 hours after
        // install counts as day 1.
        int day = (int) ((nowDate - installTime) / (24 * 60 * 60 * 1000));
        if (DebugUtils.isDebug()) {
            NLog.e("SplashCardFeature", "install day:" + day + "------>recomMaxInstallDay=" + SplashCardConfig.getInstance().getMaxInstallDay());
        }

        if (day >= SplashCardConfig.getInstance().getMaxInstallDay()) {
            withinInstallPeriod = false;
        }
        return withinInstallPeriod;
    }

    //判断每日通知超过次数限制
    private static boolean isNotifyLimitExceeded() {
        boolean isExceeded = false;
        String lastShowDay = SplashCardConfig.getInstance().getLastShowDay();
        String today = SystemUtils.getTodayDate();
        int count = 0;
        boolean newDay = false;
        // A new day is detected by comparing date strings; if today's date is empty the stored
        // count is kept.
        if (!TextUtils.isEmpty(today) && !today.equals(lastShowDay)) {
            newDay = true;
        }

        if (newDay) {
            SplashCardConfig.getInstance().setLastShowDay(today);
            SplashCardConfig.getInstance().setShowCount(0L);
            SplashCardConfig.getInstance().setClickCount(0);
            SplashCardConfig.getInstance().setCloseCount(0);
        } else {
            count = (int) SplashCardConfig.getInstance().getShowCount();
        }

        int maxNotifyOneDay = SplashCardConfig.getInstance().getMaxNotifyOneDay();

        if (DebugUtils.isDebug()) {
            NLog.e("ZH", "count:" + count + "   maxNotifyOneDay:" + maxNotifyOneDay);
        }

        // Strictly greater than: with a maximum of 3, a count of 3 still passes and 4 is over the
        // limit. On a new day the count is 0, so the limit is never reached right after a reset.
        if (count > maxNotifyOneDay) {
            isExceeded = true;
        }
        return isExceeded;
    }
}
