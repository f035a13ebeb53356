/*
 * Starts the ad SDK and answers cloud-controlled questions about how ads may load and display.
 * init stores the context, opens SDK logging in debug builds and calls initAdSdk. The success
 * callback sends a report event and has AdManager load all ads. The failure callback sends a
 * report event and schedules another initAdSdk on the main looper after one or fifteen minutes,
 * depending on the error code. The getters read a bean from CloudControlManager on every call and
 * fall back to fixed defaults when the bean or the section they need is null; isSdkInitialized
 * relies on init having set appContext first.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrobex.spaceplus.ad.adver.AdverEvent;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportManager;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.FeatureUtils;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlAdvertisementBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.hawk.android.adsdk.ads.HkMobileAds;
import com.tcl.framework.log.NLog;

/**
 * Every member is static; appContext is the only state, shared by init and isSdkInitialized.
 */
public class AdSdkManager {
    public static final String LOG_TAG = AdSdkManager.class.getSimpleName();

    /**
     * Null until init runs; nothing else assigns it.
     */
    private static Context appContext;

    /**
     * Call once with a context before relying on isSdkInitialized; in debug builds SDK logging is
     * opened before initialization starts.
     */
    public static void init(Context context) {
        appContext = context;
        if (DebugUtils.isDebug()) {
            HkMobileAds.openLog();
        }
        initAdSdk(appContext);
    }

    /**
     * 初始化sdk
     */
    private static void initAdSdk(final Context context) {
        // This line is logged on the first call and again on every retry, since retries re-enter
        // this method.
        if (DebugUtils.isDebug()) {
            NLog.i(LOG_TAG, "not config , init adsdk config ");
        }

        try {
            // The SDK receives the listener, an inline JSON default configuration, a config
            // version one greater than FrameworkConfig's, an app id and the keys from
            // AdKey.getAllKeys(); outcomes arrive through the listener callbacks.
            HkMobileAds.initialize(context, new HkMobileAds.InitListener() {

                @Override
                public void onInitSuccess() {

                    // Success reports code 0000 with status "0,,"; the failure path uses status 1
                    // followed by the error code, so error 12 is reported as "1,,12".
                    AdverEvent event = new AdverEvent("","","0000","0,,");
                    DataReportManager.getInstance().report(event);

                    if (DebugUtils.isDebug()) {
                        NLog.i(LOG_TAG, "onInitSuccess");
                    }


                    // Within this class ads are loaded only from here, so loading starts once
                    // initialization succeeds, including after a delayed retry.
                    AdManager.getInstance().loadAllAds();

                }

                @Override
                public void onInitFail(final int errorCode) {

                    AdverEvent event = new AdverEvent("","","0000","1,,"+errorCode);
                    DataReportManager.getInstance().report(event);

                    if (DebugUtils.isDebug()) {
                        NLog.i(LOG_TAG, "onInitFail ,error code: %s", errorCode);
                    }

                    // The switch below overwrites this in every branch; its default branch assigns
                    // the same one minute.
                    long delay = 60 * 1000; // 缺省延时1分钟

                    // Codes 4, 5, 12 to 22, 33 and 34 give 15 × 60 × 1000 = 900000 ms; any other
                    // code, such as 3 or 23, gives 60000 ms.
                    switch (errorCode){
                        case 4:
                        case 5:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 33:
                        case 34: delay = 15 * 60 * 1000; break; // 延时15分钟
                        default: delay = 60 * 1000; break; // 缺省延时1分钟
                    }

                    // 延时重试加载
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The retry is posted to the main looper and calls initAdSdk again with the
                    // same context; each further failure callback schedules another retry, with no
                    // cap on the number of attempts.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdSdkManager.initAdSdk(context);
                        }
                    }, delay);

                }
            }, // SDK 默认配置
                    "{\"code\":1,\"data\":{\"timeoutCount\":3,\"timeoutTime\":10,\"timeoutWaitTime\":3,\"adSwitch\":1,\"configFreqTime\":7200,\"getlbsTime\":300,\"reportInterval\":300,\"cssnId\":\"YOUR_CSSN_ID\",\"getconfUrls\":[\"http://api.adserver.example/poly/config/levInit\"],\"repoUrl\":\"http://api.adserver.example/poly/levRepo\",\"adApi\":{\"viewUrl\":\"http://api.adserver.example/poly/aapi/getad/levView\",\"nativeUrl\":\"http://api.adserver.example/poly/aapi/getad/levNative\"},\"space\":{\"b1869ae020174b3296ba92cce379fa06\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_1\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_1\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":7,\"weight\":80,\"appKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_1\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_1\",\"fuseType\":1,\"cacheTime\":3600}]},\"981147ccbabe488781eb5fc05f79c0e8\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":80,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_2\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_2\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_2\",\"fuseType\":1,\"cacheTime\":3540}]},\"91398b09490842d9b7446807364d562b\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_3\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_3\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":4,\"weight\":60,\"appKey\":\"YOUR_NETWORK4_KEY\",\"spaceKey\":\"YOUR_NETWORK4_KEY\",\"fuseType\":1,\"cacheTime\":4200},{\"id\":7,\"weight\":80,\"appKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_3\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_3\",\"fuseType\":1,\"cacheTime\":3600}]},\"932f082659884c0585bfa4aade8ed26a\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":15,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":80,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_4\",\"fuseType\":1,\"cacheTime\":3540}]},\"3311aa71e6994a3e9b26ca647aa5e5d5\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_5\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_4\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":7,\"weight\":80,\"appKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_4\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_4\",\"fuseType\":1,\"cacheTime\":3600}]},\"69e1d2eca9634d95bb1cc9794a1a4f76\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_6\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_5\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":7,\"weight\":80,\"appKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_5\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_5\",\"fuseType\":1,\"cacheTime\":3600}]},\"c1e59c62be04414aa8640156374245c0\":{\"type\":5,\"preloadTime\":0,\"adFreqTime\":1,\"waitTime\":5,\"isJoinNextRandomFailed\":true,\"levSdk\":[{\"id\":1,\"weight\":70,\"appKey\":\"YOUR_ADMOB_APP_ID\",\"spaceKey\":\"YOUR_ADMOB_UNIT_ID_7\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":2,\"weight\":90,\"appKey\":\"YOUR_FACEBOOK_APP_KEY\",\"spaceKey\":\"YOUR_FACEBOOK_PLACEMENT_ID_6\",\"fuseType\":1,\"cacheTime\":3540},{\"id\":7,\"weight\":80,\"appKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_6\",\"spaceKey\":\"YOUR_ADMOB_MEDIATION_UNIT_ID_6\",\"fuseType\":1,\"cacheTime\":3600}]}}}}", com.tcl.mig.commonframework.common.FrameworkConfig.getConfigVersion()+1, "YOUR_HAWK_APP_ID",AdKey.getAllKeys());

        }catch (Exception e){

            // An exception thrown synchronously by initialize is only logged in debug builds:
            // unlike onInitFail, it sends no report and schedules no retry, so initialization
            // stops there.
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "onInitFail ,Exception: " + e.getStackTrace());
            }
        }
    }

    /**
     * 判断sdk 是否初始化完成
     */
    public static boolean isSdkInitialized() {

        // Queries the SDK with the context stored by init; before init runs, this passes a null
        // context.
        return HkMobileAds.isInitConfigSuccess(appContext);

    }

    /**
     * 判断广告业务是否能展示广告
     */
    public static boolean isAdvertisementEnabled() {

        // Depends only on the "advertisement" feature flag read with the application context, not
        // on SDK state or cloud control.
        return FeatureUtils.isFeatureEnabled(SpaceApplication.getAppContext(), "advertisement");
    }

    /**
     * @return true表示: 可以加载  False表示 不可以加载
     */
    public static boolean isLockScreenAdEnabled() {

        // The initial true never survives: only a present switch with lockscreenAd exactly 1
        // returns true; any other value, such as 0 or 2, and a missing bean or mSwitch all return
        // false.
        boolean flag = true;

        // The bean is fetched on every call, so a cloud-control update shows up on the next query
        // without any caching here.
        CloudControlScreenLockBean bean = CloudControlManager.getInstance().getScreenLockBean();
        if (bean != null && bean.mSwitch != null) {
            if (bean.mSwitch.lockscreenAd == 1) {
                if (DebugUtils.isDebug()) {
                    NLog.i(LOG_TAG, "取锁屏云控成功， ==1 ,加载锁屏广告");
                }
                flag = true;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(LOG_TAG, "取锁屏云控成功， ==0 ,所以不加载锁屏广告");
                }
                flag = false;
            }
        } else {
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取锁屏云控失败， 锁屏广告默认关闭，不加载");
            }
            flag = false;

        }
        return flag;
    }


    /**
     * @return true表示: 可以点击Facebook广告  False表示 不可以点击Facebook广告
     */
    public static boolean isFacebookClickEnabled() {

        // The default is the reverse of the lock-screen check: a missing bean or mSwitch allows
        // clicks, and only a present switch with facebookClick other than 1 blocks them.
        boolean flag = true;

        CloudControlAdvertisementBean bean = CloudControlManager.getInstance().getAdvertisementBean();
        if (bean != null && bean.mSwitch != null) {
            if (bean.mSwitch.facebookClick == 1) {
                if (DebugUtils.isDebug()) {
                    NLog.i(LOG_TAG, "取Facebook云控成功， ==1 ,Facebook 广告可以点击");
                }
                flag = true;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(LOG_TAG, "取Facebook云控成功， ==0 ,Facebook 广告不可以点击");
                }
                flag = false;
            }
        } else {

            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取Facebook云控失败， Facebook默认可以点击");
            }
            flag = true;
        }
        return flag;
    }

    /**
     * @return true表示: 结果页可以展示多条广告  False表示 只展示一条
     */
    public static boolean isMultiAdEnabled() {

        // Stays false unless the switch section exists and multiAd equals exactly 1; a multiAd of
        // 2 still means a single ad.
        boolean flag = false;

        CloudControlAdvertisementBean bean = CloudControlManager.getInstance().getAdvertisementBean();
        if (bean != null && bean.mSwitch != null) {
            flag = bean.mSwitch.multiAd == 1;
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取多广告云控成功， multiAd = %s", bean.mSwitch.multiAd);
            }
        } else {
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取多广告云控失败， 默认只展示一条广告");
            }
        }
        return flag;
    }

    /**
     * 从云控 获取缓存广告数量
     */
    public static int getCacheNum() {

        int cacheNum;

        CloudControlAdvertisementBean bean = CloudControlManager.getInstance().getAdvertisementBean();
        // Both the bean and mSwitch must be non-null before cacheNum is read, the same guard the
        // switch getters above use.
        if (bean != null && bean.mSwitch != null) {
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取得CacheNum云控成功，返回缓存数量=%s", bean.mSwitch.cacheNum);
            }
            // Returned without a range check, so a cloud value of 0 or below reaches the caller as
            // is; only a missing bean or mSwitch yields the default 1.
            cacheNum = bean.mSwitch.cacheNum;
        } else {
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取得CacheNum云控失败，返回默认缓存数量=1");
            }
            cacheNum = 1;
        }

        return cacheNum;
    }

    /**
     * 从云控中获取 删除广告后 预缓存的次数
     *
     * @param key 取每隔模块的 预缓存次数
     * @return 预缓存次数
     */
    public static int getPreCacheNum(AdKey key) {

        // Per-key defaults: the junk and boost pages fall back to 2, and the other four listed
        // pages and any unlisted key fall back to 1; every path then passes through the cap of 5
        // at the end.
        int preCacheNum = 1;

        CloudControlAdvertisementBean bean = CloudControlManager.getInstance().getAdvertisementBean();
        // This checks mPreCacheNum rather than mSwitch, so the counts apply even when the switch
        // section is absent.
        if (bean != null && bean.mPreCacheNum != null) {
            switch (key) {
                case JUNK_RESULT_AD_KEY_POSITION1:
                    // A cloud value of 0 counts as unset and selects the page default: pageJunk 0
                    // gives 2 and pageJunk 3 gives 3; negative values are kept.
                    preCacheNum = bean.mPreCacheNum.pageJunk == 0 ? 2 : bean.mPreCacheNum.pageJunk;
                    break;
                case BOOST_RESULT_AD_KEY_POSITION1:
                    preCacheNum = bean.mPreCacheNum.pageBoost == 0 ? 2 : bean.mPreCacheNum.pageBoost;
                    break;
                case ANTIVIRUS_RESULT_AD_KEY_POSITION1:
                    preCacheNum = bean.mPreCacheNum.pageAntivirus == 0 ? 1 : bean.mPreCacheNum.pageAntivirus;
                    break;
                case CPU_RESULT_AD_KEY_POSITION1:
                    preCacheNum = bean.mPreCacheNum.pageCPU == 0 ? 1 : bean.mPreCacheNum.pageCPU;
                    break;
                case NOTIFY_RESULT_AD_KEY_POSITION1:
                    preCacheNum = bean.mPreCacheNum.pageNotify == 0 ? 1 : bean.mPreCacheNum.pageNotify;
                    break;
                case SAVEPOWER_RESULT_AD_KEY_POSITION1:
                    preCacheNum = bean.mPreCacheNum.pageSavePower == 0 ? 1 : bean.mPreCacheNum.pageSavePower;
                    break;
                default:
                    preCacheNum = 1;
                    break;
            }
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取的模块preCacheNum云控成功, 广告id = %s, 缓存次数 = %s", key.getKey(), preCacheNum);
            }
        } else {
            // Used when the bean or mPreCacheNum is null; these values equal the defaults chosen
            // above for a cloud value of 0.
            switch (key) {
                case JUNK_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 2;
                    break;
                case BOOST_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 2;
                    break;
                case ANTIVIRUS_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 1;
                    break;
                case CPU_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 1;
                    break;
                case NOTIFY_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 1;
                    break;
                case SAVEPOWER_RESULT_AD_KEY_POSITION1:
                    preCacheNum = 1;
                    break;
                default:
                    preCacheNum = 1;
                    break;
            }
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取的模块preCacheNum云控失败, 广告id = %s, 默认缓存次数 = %s", key.getKey(), preCacheNum);
            }
        }

        // 最多预缓存5张
        if (preCacheNum > 5) {
            // Only the upper bound is enforced: pageBoost 8 returns 5, while a negative cloud
            // value is returned unchanged.
            preCacheNum = 5;
        }

        return preCacheNum;
    }

    /**
     * 从云控中获取广告卡片 动效
     */
    public static int getCardAnimationNum(AdKey key) {

        // 0 is both the fallback and a normal cloud value; cloud values are returned as read, with
        // no 0-to-default substitution and no cap, and unlisted keys or a missing mCardAnimation
        // give 0.
        int cardAnimationNum = 0;
        CloudControlAdvertisementBean bean = CloudControlManager.getInstance().getAdvertisementBean();
        if (bean != null && bean.mCardAnimation != null) {
            switch (key) {
                case JUNK_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageJunk;
                    break;
                case BOOST_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageBoost;
                    break;
                case ANTIVIRUS_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageAntivirus;
                    break;
                case CPU_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageCPU;
                    break;
                case NOTIFY_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageNotify;
                    break;
                case SAVEPOWER_RESULT_AD_KEY_POSITION1:
                    cardAnimationNum = bean.mCardAnimation.pageSavePower;
                    break;
                default:
                    cardAnimationNum = 0;
                    break;
            }
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取广告卡片动效云控成功, 广告id = %s, 动效值 = %s", key.getKey(), cardAnimationNum);
            }
        } else {
            if (DebugUtils.isDebug()) {
                NLog.i(LOG_TAG, "取广告卡片动效云控失败, 广告id = %s, 默认无动效", key.getKey());
            }
        }
        return cardAnimationNum;
    }

    /**
     * 缓存所有广告卡片动效值
     */
    public static void refreshCardAnimations() {
        // Stores each AdKey constant's current cloud value through AdKey.setCardAnimation; the
        // stored values reflect cloud control as of the last call, so this must run again to pick
        // up later changes.
        for (AdKey key : AdKey.values()) {
            AdKey.setCardAnimation(key, getCardAnimationNum(key));
        }
    }
}
