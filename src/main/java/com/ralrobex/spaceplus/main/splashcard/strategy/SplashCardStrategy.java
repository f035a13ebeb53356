/*
 * Chooses the splash card actions and gates them on daily show counts and install age.
 * getActionIds reads a comma-separated priority from the cloud notice bar config, falling back to
 * s001,s002. Once isLimitReached returns false, the inherited getCurrentAction passes each id to
 * createAction, chaining each action to the last one created. All counters and the install time
 * live in SplashCardPrefs, and isLimitReached may write to it: on a new day it resets the show,
 * click, close and skip counts, and on first run it records the install time.
 */
package com.ralrobex.spaceplus.main.splashcard.strategy;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.SystemUtils;
import com.ralrobex.spaceplus.main.feature.FeatureSwitchManager;
import com.ralrobex.spaceplus.main.splashcard.SplashCardPrefs;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.action.QuietNotifybarAction;
import com.ralrobex.spaceplus.main.splashcard.action.SavdChargingAction;
import com.ralrobex.spaceplus.main.splashcard.action.SmartChargingAction;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.StringUtils;
import com.tcl.framework.log.NLog;

public class SplashCardStrategy extends CardStrategy {
    protected static CardStrategy instance;

    private SplashCardStrategy() {
    }

    /**
     * Lazily creates the single instance through the private constructor on first call.
     */
    public static CardStrategy getInstance() {
        if (instance == null) {
            instance = new SplashCardStrategy();

        }
        return instance;
    }

    @Override
    public String[] getActionIds() {
        // Without any notice bar config the default order s001 then s002 is used; the same default
        // applies when the splash card entry or its priority string is missing or empty.
        if (CloudControlManager.getInstance().getNoticeBarBean() == null) {
            //default
            return StringUtils.split("s001,s002", ",");
        }


        CloudControlNoticeBarBean.SplashCardBean splashCard = CloudControlManager.getInstance().getNoticeBarBean().splashCard;
        String sort = null;
        if (splashCard != null && !TextUtils.isEmpty(splashCard.prioritysplashcard)) {
            sort = splashCard.prioritysplashcard;
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "sort is :" + sort);
            }
        }
        if (!TextUtils.isEmpty(sort)) {
            return StringUtils.split(sort, ",");
        }
        return StringUtils.split("s001,s002", ",");

    }

    @Override
    public CardAction createAction(String actionId, CardAction parent) {
        // Each known id maps to one action type, built with the previous action as parent; other
        // ids fall through to null, which getCurrentAction skips.
        switch (actionId) {
            case "s001":
                if (DebugUtils.isDebug()) {
                    NLog.e("SplashCardFeature", "create SmartChargingAction");
                }
                return SmartChargingAction.create(parent);
            case "s002":
                if (DebugUtils.isDebug()) {
                    NLog.e("SplashCardFeature", "create QuietNotifybarAction");
                }
                return QuietNotifybarAction.create(parent);
            case "s003":
                if (DebugUtils.isDebug()) {
                    NLog.e("SplashCardFeature", "create SavdChargingAction");
                }
                return SavdChargingAction.create(parent);

        }
        return null;
    }

    @Override
    public boolean isLimitReached() {
        // With the feature switch on only the daily show count is checked; otherwise the card is
        // also blocked whenever isWithinInstallPeriod returns true.
        if (FeatureSwitchManager.getInstance().isSwitchOn()) {
            return isNotifyLimitExceeded();
        } else {
            return isNotifyLimitExceeded() || isWithinInstallPeriod();
        }

    }


    /**
     * Returns true until the number of whole days since install reaches the configured maximum,
     * and also true on the first call, when no install time has been stored yet.
     */
    public static boolean isWithinInstallPeriod() {
        boolean withinInstallPeriod = true;
        //安装时间
        long installTime = SplashCardPrefs.getInstance().getInstallTime();
        long nowDate = SystemUtils.getNowTime();
        if (DebugUtils.isDebug()) {
            NLog.e("SplashCardFeature", "installTime:" + installTime + "   nowDate:" + nowDate);
        }
        // A zero stored time means first run: the current time is saved and no day count is
        // computed.
        if (installTime == 0) {
            SplashCardPrefs.getInstance().setInstallTime(nowDate);
        } else {
            // Elapsed milliseconds divided by one day and floored, so 50 hours after install gives
            // day 2; with a maximum of 2 the method returns false.
            int day = (int) ((nowDate - installTime) / (24 * 60 * 60 * 1000));
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "install day:" + day);
            }
            if (day >= SplashCardPrefs.getInstance().getMaxInstallDay()) {
                withinInstallPeriod = false;
            }
        }
        return withinInstallPeriod;
    }


    /**
     * 判断每日通知次数限制
     */

    private static boolean isNotifyLimitExceeded() {
        boolean isExceeded = false;
        String lastShowDay = SplashCardPrefs.getInstance().getLastShowDay();
        String today = SystemUtils.getTodayDate();
        int count = 0;
        boolean newDay = false;
        // The date strings decide whether a new day began; an empty date keeps the previous day's
        // count.
        if (!TextUtils.isEmpty(today) && !today.equals(lastShowDay)) {
            newDay = true;
        }

        // Resetting all counters on a new day leaves count at 0, so the first check of each day
        // never reports the limit.
        if (newDay) {
            SplashCardPrefs.getInstance().setLastShowDay(today);
            SplashCardPrefs.getInstance().setShowCount(0);
            SplashCardPrefs.getInstance().setClickCount(0);
            SplashCardPrefs.getInstance().setCloseCount(0);
            SplashCardPrefs.getInstance().setSkipCount(0);
        } else {
            count = SplashCardPrefs.getInstance().getShowCount();
        }

        int maxNotifyOneDay = SplashCardPrefs.getInstance().getMaxNotifyOneDay();

        if (DebugUtils.isDebug()) {
            NLog.e("SplashCardFeature", "count:" + count + "   maxNotifyOneDay:" + maxNotifyOneDay);
        }

        // Exceeded only when the count is above the maximum: with a maximum of 5, a count of 5 is
        // still allowed.
        if (count > maxNotifyOneDay) {
            isExceeded = true;
        }
        return isExceeded;
    }

}
