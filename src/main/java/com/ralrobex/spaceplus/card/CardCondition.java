/*
 * Filters a candidate list of recommendation cards for a result page and returns the ones to show,
 * sorted by their order value. checkAndFilter walks the candidates, builds the name "check" plus
 * each card's code, and runs that method by reflection. Each check decides whether the card
 * qualifies and may set its background color and fill a number into its title. Accepted cards with
 * a positive type are styled or wrapped per code, while non-positive types take an ad path limited
 * by an ad slot counter. When news is enabled, news items from NovaSdkManager take the order
 * values of the code-5 placeholders and are merged in before the final sort. The ad checks read
 * mPageType, so they give page-aware answers only after checkAndFilter has set it.
 */
package com.ralrobex.spaceplus.card;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.FeatureUtils;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;
import com.ralrobex.spaceplus.ad.common.AdCacheManager;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.config.CleanConfigManager;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.view.virus.VirusCountProvider;
import com.ralrobex.spaceplus.notify.access.NotificationAccessChecker;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.main.bean.StorageInfo;
import com.ralrobex.spaceplus.nova.novasdk.NovaSdkManager;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlCleaningRulesBean;
import com.ralrobex.spaceplus.setting.recommend.RecommendConfig;
import com.ralrobex.spaceplus.setting.recommend.bean.AdverItem3;
import com.ralrobex.spaceplus.setting.recommend.bean.AdverItem4;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseFullItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.setting.recommend.bean.JunkScanInfoBean;
import com.ralrobex.spaceplus.setting.recommend.bean.PermissionRecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ListMerger;
import com.ralrobex.spaceplus.util.ResourceUtil;
import com.ralrobex.spaceplus.util.ResultTargets;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StorageInfoProvider;
import com.tcl.framework.log.NLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用于卡片的条件判断
 *
 */
public class CardCondition {
    private static final String TAG = "CardCondition";
    /**
     * 缓存用过的卡片Type
     */
    private SparseBooleanArray mCardTypeCache = new SparseBooleanArray();
    /**
     * 大类
     */
    private int mPageType = -1;

    /**
     * Orders cards by ascending order value and returns only the sign of the difference;
     * Collections.sort is stable, so cards with equal order keep the sequence in which they were
     * added.
     */
    private Comparator<RecommendDisplayBean> mOrderSorter = new Comparator<RecommendDisplayBean>() {
        @Override
        public int compare(RecommendDisplayBean lhs, RecommendDisplayBean rhs) {
            int target = lhs.order - rhs.order;
            return target > 0 ? 1 : (target < 0 ? -1 : 0);
        }
    };

    /**
     * 根据传入的条件，判定各个卡片要不要加入到推荐结果列表
     * 注意，本类仅负责添加相关推荐类型数据，以及根据推荐接口返回的order数据，所有格式的排序
     *
     * @param list        对应大类支持的推荐可能列表
     * @param junkDetail  综合大类的具体小类数据
     * @param pageType    大类类型
     * @return 通过筛选的卡片存储对象列表
     */
    public ArrayList<RecommendDisplayBean> checkAndFilter(int pageType, List<RecommendDisplayBean> list, JunkScanInfoBean junkDetail) {
        // Stored for the reflective ad checks, which look up their AdKey from this page type and
        // the current ad slot; the value stays set after the call returns.
        mPageType = pageType;
        ArrayList<RecommendDisplayBean> finalResult = new ArrayList<>();
        //广告位序号
        int adPos = 1;
        //accord with standards data for wrapping news item
        RecommendDisplayBean recommendBean = null;
        // An empty list skips the loop and leaves recommendBean null, so code 0 is passed to
        // wrapNewsListBean.
        int size = list.size();
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, "size %d", size);
        }
        // Clearing before the loop means type locks from an earlier call, including one that threw
        // midway, never carry over into this one.
        mCardTypeCache.clear();
        for (int ii = 0; ii < size; ii++) {
            recommendBean = list.get(ii);
            // A type that is null or not a decimal integer makes parseInt throw
            // NumberFormatException out of this method, which ends the whole call.
            int tempType = Integer.parseInt(recommendBean.type);
            int tempCode = recommendBean.code;
            // Only a type already accepted earlier in this call is skipped. Candidates that failed
            // their check do not lock the type, so a later candidate of the same type still gets
            // tried. Ad candidates with a non-positive type are never locked, so several can pass.
            if (!mCardTypeCache.get(tempType)) {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "data order is %s, code is %s", recommendBean.order, recommendBean.code);
                }
                //check result
                boolean result = this.checkItemAtIndex(recommendBean, adPos);
                // The check has already run with the current ad slot for every candidate, ads
                // included. The ad slot gate further down is applied only afterwards, so an ad
                // check may run for an item that is then not added.
                if (result) {
                    //type值为正数时走非广告逻辑，否则走广告逻辑
                    if (tempType > 0) {
                        //由于推荐项要在界面上直接显示效果，UI不具备根据code数据进行显示的条件，现增加在此设置相关UI配置项
                        //填充id，标题，结果文案结果底色
                        switch (tempCode) {
                            // These codes get a SettingRecommendDisplayBean copy that carries the
                            // finished-state prompt and color. Code 3005 instead sets the color on
                            // the original bean, and codes without a case are added unchanged.
                            case 1006://自动清理
                                SettingRecommendDisplayBean autoCleanBean = new SettingRecommendDisplayBean(recommendBean);
                                autoCleanBean.resultPrompt = ResourceUtil.getString(R.string.result_1006_title_finish);
                                autoCleanBean.backgroundColorId = ResourceUtil.getColor(R.color.result_deep_clean_color);
                                finalResult.add(autoCleanBean);
                                break;
                            case 2001://智能充电保护
                                SettingRecommendDisplayBean smartChargeBean = new SettingRecommendDisplayBean(recommendBean);
                                smartChargeBean.resultPrompt = ResourceUtil.getString(R.string.result_2001_title_finish);
                                smartChargeBean.backgroundColorId = ResourceUtil.getColor(R.color.result_smart_charge_color);
                                finalResult.add(smartChargeBean);
                                break;
                            case 3004://超级加速
                                SettingRecommendDisplayBean superBoostBean = new SettingRecommendDisplayBean(recommendBean);
                                superBoostBean.resultPrompt = ResourceUtil.getString(R.string.result_3004_title_finish);
                                superBoostBean.backgroundColorId = ResourceUtil.getColor(R.color.result_super_boost_color);
                                finalResult.add(superBoostBean);
                                break;
                            case 3005://一键加速
                                // Unlike the other cases, this writes the color onto the candidate
                                // object itself, so the entry in the caller's list is changed as
                                // well.
                                recommendBean.backgroundColorId = ResourceUtil.getColor(R.color.result_onekey_boost_color);
                                finalResult.add(recommendBean);
                                break;
                            case 3007://开启锁屏加速
                                SettingRecommendDisplayBean lockScreenBoostBean = new SettingRecommendDisplayBean(recommendBean);
                                lockScreenBoostBean.resultPrompt = ResourceUtil.getString(R.string.result_3007_title_finish);
                                lockScreenBoostBean.backgroundColorId = ResourceUtil.getColor(R.color.result_lock_screen_bst_color);
                                finalResult.add(lockScreenBoostBean);
                                break;
                            case 4001://锁屏
                                SettingRecommendDisplayBean screenLockBean = new SettingRecommendDisplayBean(recommendBean);
                                screenLockBean.backgroundColorId = ResourceUtil.getColor(R.color.result_screen_lock_color);
                                screenLockBean.resultPrompt = ResourceUtil.getString(R.string.result_screenlock_opened);
                                // Only this case also sets a click target, in addition to the
                                // color and prompt.
                                screenLockBean.target = ResultTargets.CardTarget.SCREEN_LOCK;
                                finalResult.add(screenLockBean);
                                break;
                            case 5001://系统缓存授权卡片
                                // junkDetail is read only here, so it must be non-null whenever an
                                // accepted 5001 candidate is present. If it reports that no card
                                // is needed, nothing is added, but this candidate's type is still
                                // locked below, so no later candidate of that type is tried in
                                // this call.
                                if (junkDetail.isNeedShowSysCacheCard()) {
                                    PermissionRecommendDisplayBean permissionBean = new PermissionRecommendDisplayBean(recommendBean);
                                    permissionBean.backgroundColorId = ResourceUtil.getColor(R.color.result_perimission_color);
                                    String[] scs = new String[2];
                                    // The two strings that formatSize writes into scs are joined
                                    // with single spaces, plus a trailing space. The result is
                                    // placed into the number style and then into the title along
                                    // with the device brand.
                                    SizeFormatter.formatSize(junkDetail.getSysCacheSize(), scs);
                                    String sizeStr = scs[0] + " " + scs[1] + " ";
                                    String sizeText = String.format(ResourceUtil.getString(R.string.result_number_style), sizeStr);
                                    permissionBean.title = String.format(ResourceUtil.getString(R.string.result_5001_title), sizeText, Build.BRAND);
                                    //target
                                    permissionBean.target = ResultTargets.CardTarget.SYS_CACHE_PERMISSION;
                                    //传递系统缓存大小
                                    permissionBean.cacheSize = junkDetail.getSysCacheSize();
                                    //缓存大小达到云控阈值时使用5002
                                    CloudControlCleaningRulesBean rules = CloudControlManager.getInstance().getCleaningRules();
                                    // Missing cleaning rules or missing authorization rules keep
                                    // code 5001. Otherwise a cache size at or above the threshold
                                    // switches the card to 5002, so the bean can leave with a code
                                    // different from the check that admitted it. For example, a
                                    // 1000-byte threshold with a 1500-byte cache gives 5002, and a
                                    // 999-byte cache gives 5001.
                                    if (rules == null || rules.authorization == null || permissionBean.cacheSize < rules.authorization.sizeThresholdToByte()) {
                                        //低于阈值
                                        permissionBean.code = 5001;
                                    } else {
                                        //达到阈值
                                        permissionBean.code = 5002;
                                    }
                                    finalResult.add(permissionBean);
                                }
                                break;
                            default:
                                //没有需要单独添加配置的默认作添加处理
                                finalResult.add(recommendBean);
                                break;
                        }
                        //加入结果列表后，锁定标记，保证相同的类型无法再次添加
                        mCardTypeCache.put(tempType, true);
                    } else {
                        //code为5的新闻位不在此加入，由wrapNewsListBean处理
                        if (recommendBean.code != 5 && (adPos <= 1 || AdSdkManager.isMultiAdEnabled())) {
                            // Code 5 is left to wrapNewsListBean. The first ad slot is always
                            // allowed, and slots after 1 need multi-ad enabled. With multi-ad off,
                            // for example, the first accepted ad raises adPos to 2 and every later
                            // ad candidate is dropped.
                            switch (recommendBean.code) {
                                case 1://安装广告
                                    AdvertiseInstallItem installItem = new AdvertiseInstallItem(recommendBean);
                                    finalResult.add(installItem);
                                    break;
                                case 2://访问广告
                                    AdvertiseVisitItem visits = new AdvertiseVisitItem(recommendBean);
                                    finalResult.add(visits);
                                    break;
                                case 3:
                                    AdverItem3 adItem3 = new AdverItem3(recommendBean);
                                    finalResult.add(adItem3);
                                    break;
                                case 4:
                                    AdverItem4 adItem4 = new AdverItem4(recommendBean);
                                    finalResult.add(adItem4);
                                    break;
                                case 6://全屏广告
                                    AdvertiseFullItem fullItem = new AdvertiseFullItem(recommendBean);
                                    finalResult.add(fullItem);
                                    break;
                                // An unknown ad code adds nothing, yet the slot counter below
                                // still advances, so the next ad is checked against the following
                                // slot.
                                default:
                                    break;
                            }
                            //广告数据加入结果后，广告位前进1
                            adPos++;
                        }
                    }
                }
            }
        }
        //每次请求结束 重新初始化缓存标记
        mCardTypeCache.clear();
        /*按原列表中新闻位的order校正新闻项的位置*/
        if (NovaSdkManager.isNewsEnabled()) {
            // recommendBean here is the last candidate of the loop, whatever its type, and its
            // code is used only for logging inside wrapNewsListBean.
            wrapNewsListBean(list, finalResult, recommendBean == null ? 0 : recommendBean.code);
        }
        //排序处理
        Collections.sort(finalResult, mOrderSorter);
        // The sort runs after the news merge, so news items land according to the order values
        // copied from their placeholders.
        return finalResult;
    }

    /**
     * 修改合并
     * wrap with new information bean
     *
     * @param originalLst original list
     * @param resultList merged result list
     */
    private void wrapNewsListBean(List<RecommendDisplayBean> originalLst, ArrayList<RecommendDisplayBean> resultList, int code) {
        // Pairs news items with code-5 placeholders by position: the n-th placeholder in the
        // original list gives its order value to the n-th news item.
        if (DebugUtils.isDebug()) {
            NLog.e(TAG, "wrapNewsBean code %d", code);
        }
        // A null result list returns before the news list is fetched, so no merge happens.
        if (resultList == null) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "wrapNewsBean list null");
            }
            return;
        }
        int count = 0;
        int size = originalLst.size();
        // Order values are written directly onto the items obtained from this list before it is
        // merged.
        List<RecommendDisplayBean> newsLst = NovaSdkManager.getInstance().getNewsList();
        for (int i = 0; i < size; ++i) {
            RecommendDisplayBean beanOrg = originalLst.get(i);
            if (5 == beanOrg.code) {
                if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "wrapNewsBean code %d, num %d, order %s", beanOrg.code, count, beanOrg.order);
                }
                // Placeholders beyond the number of news items still advance count but assign
                // nothing. News items beyond the number of placeholders keep their own order. For
                // example, with placeholders at order 3 and 7 and three news items, the first gets
                // 3, the second gets 7 and the third is untouched.
                if (null != newsLst && newsLst.size() > count) {
                    RecommendDisplayBean beanNews = newsLst.get(count);
                    beanNews.order = beanOrg.order;
                }
                ++count;
            }
        }

        // Final positions come from the sort in checkAndFilter that runs after this merge, not
        // from where the merge puts the items.
        ListMerger.merge(newsLst, resultList);
    }

    /**
     * 按index检查卡片是否满足推送条件
     *
     * @param bean     bean
     * @param position index
     * @return 是否加入
     */
    private boolean checkItemAtIndex(RecommendDisplayBean bean, int position) {
        // Only the card's numeric code picks the check, so code 1002 runs check1002; the bean's
        // type plays no part.
        StringBuilder methodName = new StringBuilder();
        methodName.append("check").append(bean.code);
        return doRunCheck(methodName.toString(), bean, position);
    }

    /**
     * 反射运行条件方法
     *
     * @param methodName 当前构建出来的方法名
     * @param position   待运行的index
     * @return 是否加入
     */
    private boolean doRunCheck(String methodName, RecommendDisplayBean bean, int position) {
        if (DebugUtils.isDebug()) {
            NLog.i(AdSdkManager.LOG_TAG, "doRuncheck, position is %s", position);
        }
        boolean result = false;
        try {
            // Only methods declared directly on this class with the exact (RecommendDisplayBean,
            // int) signature are found. A code with no such method lands in the
            // NoSuchMethodException branch and the card is rejected.
            Method checkMethod = this.getClass().getDeclaredMethod(methodName, RecommendDisplayBean.class, int.class);
            // Needed because the check methods are private.
            checkMethod.setAccessible(true);
            result = (boolean) checkMethod.invoke(this, bean, position);
        } catch (NoSuchMethodException e) {
            // A missing check method is reported only in debug builds, and result stays false.
            if (DebugUtils.isDebug()) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // An exception thrown inside a check arrives here wrapped in
            // InvocationTargetException. A failing check, such as one whose title String.format
            // rejects, therefore yields false instead of propagating.
            if (DebugUtils.isDebug()) {
                e.printStackTrace();
            }
        }
        return result;

    }

    /**
     * 广告条件判定
     * 没有缓存且已安装时不加入
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1(RecommendDisplayBean bean, int position) {
        // The ad checks share one rule. The slot key comes from mPageType and the ad slot, and
        // only the two antivirus result keys are gated. For those keys, disabled ads mean reject,
        // and a missing cache together with isInstalled true also means reject. Any other key is
        // accepted without conditions.
        AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(mPageType, position);
        boolean result = true;
        if (keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1) || keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2)) {
            if (!AdCacheManager.isAdEnabled()) {
                result = false;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "check1, position is %s, key is %s", position, keyByPosition);
                }
                // A cache hit admits the ad regardless of isInstalled; without a cache, the ad is
                // kept only when isInstalled is false.
                if (!AdCacheManager.hasCache(keyByPosition)) {
                    if (AdCacheManager.isInstalled()) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 广告条件判定
     * 广告位置2 ----访问
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check2(RecommendDisplayBean bean, int position) {
        AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(mPageType, position);
        boolean result = true;
        // Same gate as check1, applied to the visit ad code.
        if (keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1) || keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2)) {
            if (!AdCacheManager.isAdEnabled()) {
                result = false;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "check2, position is %s, key is %s", position, keyByPosition);
                }
                if (!AdCacheManager.hasCache(keyByPosition)) {
                    if (AdCacheManager.isInstalled()) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 广告条件判定
     * 广告位置3
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3(RecommendDisplayBean bean, int position) {
        AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(mPageType, position);
        boolean result = true;
        if (keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1) || keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2)) {
            if (!AdCacheManager.isAdEnabled()) {
                result = false;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "check3, position is %s, key is %s", position, keyByPosition);
                }
                // Unlike the other ad checks, this one logs the cache and install outcome through
                // NLog on every call, not only in debug builds.
                if (!AdCacheManager.hasCache(keyByPosition)) {
                    NLog.i("CardCon", "ad-load-no-cache");
                    if (AdCacheManager.isInstalled()) {
                        NLog.i("CardCon", "ad-load-is installed");
                        result = false;
                    } else {
                        NLog.i("CardCon", "ad-load-is not installed");
                    }
                } else {
                    NLog.i("CardCon", "ad-load-has-cache");
                }
            }
        }
        return result;
    }

    /**
     * 广告条件判定
     * 广告位置4
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check4(RecommendDisplayBean bean, int position) {
        // Same gate as check1 for ad code 4.
        AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(mPageType, position);
        boolean result = true;
        if (keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1) || keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2)) {
            if (!AdCacheManager.isAdEnabled()) {
                result = false;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "check4, position is %s, key is %s", position, keyByPosition);
                }
                if (!AdCacheManager.hasCache(keyByPosition)) {
                    if (AdCacheManager.isInstalled()) {
                        result = false;
                    }
                }

            }
        }
        return result;
    }

    /**
     * 广告条件判定
     * 广告位置6----全屏
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check6(RecommendDisplayBean bean, int position) {
        // The full-screen ad code passes through the same gate as check1.
        AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(mPageType, position);
        boolean result = true;
        if (keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1) || keyByPosition.equals(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2)) {
            if (!AdCacheManager.isAdEnabled()) {
                result = false;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(AdSdkManager.LOG_TAG, "check6, position is %s, key is %s", position, keyByPosition);
                }
                if (!AdCacheManager.hasCache(keyByPosition)) {
                    if (AdCacheManager.isInstalled()) {
                        result = false;
                    }
                }

            }
        }
        return result;
    }

    /**
     * 主页卡片1002条件判定<br>
     * 当垃圾总大小超过500M时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1002(RecommendDisplayBean bean, int position) {
        //垃圾大小---MB
        long trashSize = 100;
        // Asks the junk module for request 10000 with junkSizeType 1 and reads junkSize in bytes,
        // converting it to whole megabytes with two integer divisions by 1024.
        Bundle b = new Bundle();
        b.putInt("junkSizeType", 1);
        try {
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.junk", 10000, b);
            // A null bundle or any exception leaves the default of 100, which is not above 500, so
            // the card is hidden.
            if (resultBundle != null)
                trashSize = resultBundle.getLong("junkSize") / 1024 / 1024;
        } catch (Exception e) {
            //获取失败时保留默认值
        }
        // The color is set whether or not the card is accepted.
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_rubbish_color);
        // The test is strictly greater than 500. 524,288,000 bytes is exactly 500 and is hidden,
        // while 525,336,576 bytes gives 501 and is shown, with 501M filled into the title.
        if (trashSize > 500) {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), trashSize);
            // The title itself serves as the format string, so it needs one specifier for the
            // formatted size.
            bean.title = formatString(bean.title, resultString + "M");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 主页卡片1003条件判定<br>
     * 内部剩余空间小于20%
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1003(RecommendDisplayBean bean, int position) {
        boolean result = true;
        StorageInfo storageInfo = StorageInfoProvider.getStorageInfo();
        // The free share, truncated: 9.5 of 64 units gives 14 and the card shows; 12.8 of 64
        // gives 20 and it does not. With totalSize zero, a zero freeSize yields NaN, cast to 0
        // (shown), and a positive one yields infinity, cast to Integer.MAX_VALUE (hidden).
        int freePercent = (int) ((double) storageInfo.freeSize / storageInfo.totalSize * 100);
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_fewspace_color);
        // The test is strictly below 20, and the title receives the truncated percent.
        int limit = 20;
        if (freePercent < limit) {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), freePercent);
            bean.title = formatString(bean.title, resultString);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 清理7天条件判定
     * 天数展示在标题里面
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1004(RecommendDisplayBean bean, int position) {
        boolean result = true;
        // Whole days since the last clean, found by integer division of milliseconds by
        // 86,400,000, so 7.9 days gives 7.
        long pastDays = (System.currentTimeMillis() - RecommendConfig.getInstance().getLastCleanTime()) / (3600 * 1000 * 24);
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_7day_color);
        // A last clean time of 0 hides the card regardless of the computed days. Otherwise 7 or
        // more whole days shows it: 7.9 days ago gives 7 and shows, while 6.9 days gives 6 and
        // hides.
        if ((RecommendConfig.getInstance().getLastCleanTime() == 0) || (pastDays < 7)) {
            result = false;
        } else {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), pastDays);
            bean.title = formatString(bean.title, resultString);
        }
        return result;
    }

    /**
     * 清理5%条件判定<br>
     * 内部剩余空间小于5%
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1005(RecommendDisplayBean bean, int position) {
        boolean result = true;
        StorageInfo storageInfo = StorageInfoProvider.getStorageInfo();
        // Uses the same truncated free share as check1003 with a limit of 5. 4.9% becomes 4 and
        // shows, 5.0% becomes 5 and hides, and the zero-total cases behave as in check1003.
        int freePercent = (int) ((double) storageInfo.freeSize / storageInfo.totalSize * 100);
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_5percent_color);
        int limit = 5;
        if (freePercent < limit) {
            String percentStr = String.format(ResourceUtil.getString(R.string.result_number_str_style), freePercent);
            bean.title = formatString(bean.title, percentStr);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 自动清理条件判定<br>
     * 自动清理未开启时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1006(RecommendDisplayBean bean, int position) {
        boolean result = true;
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_auto_clean_color);
        // Shown only while auto clean is off; the color is set either way.
        if (CleanConfigManager.getInstance().isAutoCleanEnabled()) {
            result = false;
        }
        return result;
    }

    /**
     * 深度清理条件判定<br>
     * 总是展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check1007(RecommendDisplayBean bean, int position) {
        boolean result = true;
        // There is no condition: the card always passes once its color is set.
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_deep_clean_color);
        return result;
    }

    /**
     * 卡片12001条件判定<br>
     * 总是展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check12001(RecommendDisplayBean bean, int position) {
        boolean result = true;
        // Like check1007, this always passes after setting the deep clean color.
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_deep_clean_color);
        return result;
    }

    /**
     * 加速2条件判定<br>
     * 100 - 加速结果值 小于30时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3002(RecommendDisplayBean bean, int position) {
        boolean result = false;
        int cpuUsedPercent = 0;

        try {
            // Reads the boost module's request 0 result as a used percent. A null bundle or any
            // failure leaves 0, which makes the remaining share 100 and hides the card.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boost", 0, null);
            cpuUsedPercent = resultBundle.getInt("result");
        } catch (Exception e) {
        }
        int remainingPercent = 100 - cpuUsedPercent;
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_boost_30percent_color);
        int limit = 30;
        // Shown when fewer than 30 percent remain, that is, when the result is above 70. 75 gives
        // 25 and shows with 25 in the title; 70 gives 30 and hides.
        if (remainingPercent < limit) {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), remainingPercent);
            bean.title = formatString(bean.title, resultString);
            result = true;
        }
        return result;
    }

    /**
     * 加速3条件判定<br>
     * 距上次加速超过7日并且加速结果值 > 20时展现
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3003(RecommendDisplayBean bean, int position) {
        boolean result = false;
        long lastBoostTime = 0;
        int cpuUsedPercent = 0;
        try {
            // Request 3 supplies the last boost time and request 0 the used percent. If either
            // call fails, the percent is reset to 0, which fails the above-20 test and hides the
            // card.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boost", 3, null);

            lastBoostTime = resultBundle.getLong("result");

            resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boost", 0, null);
            cpuUsedPercent = resultBundle.getInt("result");


        } catch (Exception e) {
            e.printStackTrace();
            cpuUsedPercent = 0;
        }
        // Whole days since the last boost, truncated to int, so 8.5 days gives 8.
        int pastDays = (int) ((System.currentTimeMillis() - lastBoostTime) / (3600 * 1000 * 24));
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_boost_7day_color);
        int limit = 7;
        int limit2 = 20;
        // All three conditions must hold: a recorded boost time, more than 7 whole days (so 8 or
        // more), and a percent above 20. For example, 8 days with 25 shows the card, while 7 days
        // hides it.
        if ((lastBoostTime != 0) && (pastDays > limit) && (cpuUsedPercent > limit2)) {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), pastDays);
            bean.title = formatString(bean.title, resultString);
            result = true;
        }
        return result;
    }

    /**
     * 加速4条件判定<br>
     * 超级加速开启状态
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3004(RecommendDisplayBean bean, int position) {
        boolean result = false;
        int superOpen = 0;

        try {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_super_boost_color);
            // The color is set before the request, so it is applied even when the request fails.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boostengine", 2, null);
            superOpen = resultBundle.getInt("result");
        } catch (Exception e) {
        }
        int limit = 3;
        // Only a result of exactly 3 hides the card; a failed request leaves 0 and shows it.
        if (superOpen != limit) {
            result = true;
        }
        return result;
    }

    /**
     * 加速6条件判定<br>
     * 自动加速未开启时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3006(RecommendDisplayBean bean, int position) {
        boolean result = false;
        boolean autoOpen = false;

        try {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_auto_boost_color);
            // Request 4 returns a boolean, and any failure counts as off, which shows the card.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boostengine", 4, null);
            autoOpen = resultBundle.getBoolean("result");
        } catch (Exception e) {
            e.printStackTrace();
            autoOpen = false;
        }
        if (!autoOpen) {
            result = true;
        }
        return result;
    }
    /**
     * 锁屏加速条件判定<br>
     * 锁屏加速未开启时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check3007(RecommendDisplayBean bean, int position) {
        boolean result = false;
        boolean gestureOpen = false;

        try {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_lock_screen_bst_color);
            // Request 8 returns the flag; a failure leaves false and shows the card.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.boostengine", 8, null);
            gestureOpen = resultBundle.getBoolean("result");
        } catch (Exception e) {
        }
        if (!gestureOpen) {
            result = true;
        }
        return result;
    }

    /**
     * 杀毒 7002条件判定<br>
     * 病毒数大于0时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check7002(RecommendDisplayBean bean, int position) {
        boolean result = true;
        // Any positive count shows the card with the count filled into the title; zero or a
        // negative count hides it.
        int virusNum = VirusCountProvider.getVirusCount();
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_virus_color);
        if (virusNum > 0) {
            String resultString = String.format(ResourceUtil.getString(R.string.result_number_str_style), virusNum);
            bean.title = formatString(bean.title, resultString);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 冷却2条件判定<br>
     * 温度大于50度时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check8002(RecommendDisplayBean bean, int position) {
        boolean result = true;
        try {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_cpu_cold_color);
            // Request 2 returns the temperature. Request 3 is made with that temperature, to get
            // the display text, only when it is above 50: 51 proceeds and 50 hides.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.cpu", 2, null);
            int temp = resultBundle.getInt("result");
            if (temp > 50) {
                Bundle b = new Bundle();
                b.putInt("temp", temp);
                Bundle tempBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.cpu", 3, b);
                String charString = tempBundle.getString("result");
                String result1 = String.format(ResourceUtil.getString(R.string.result_number_str_style), charString);
                bean.title = formatString(bean.title, result1);
                return result;
            }
        } catch (Exception e) {
        }
        // Reached when the temperature is 50 or below, or when any request or formatting step
        // throws, including on a null bundle; the card is then hidden.
        return false;
    }

    /**
     * 权限管理 9001条件判定<br>
     * 总是展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check9001(RecommendDisplayBean bean, int position) {
        boolean result = true;
        // Always passes after setting the color.
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_mgr_normal_color);
        return result;
    }

    /**
     * 通知管理条件判定<br>
     * 判断用户是否有开启通知读取权限，未开启则显示PO，否则不显示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check11001(RecommendDisplayBean bean, int position) {
        boolean result = false;
        // On API 18 and lower the card is always hidden, with the color still set.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_notify_toomuch_color);
            return result;
        }
        // The result is inverted, so the card shows only when notification access has not been
        // granted.
        result = NotificationAccessChecker.hasAccess(SpaceApplication.getContext());
        if (!result) {
            result = true;
        } else {
            result = false;
        }
        bean.backgroundColorId = ResourceUtil.getColor(R.color.result_notify_toomuch_color);
        return result;
    }


    /**
     * 智能充电保护条件判定<br>
     * 未开启且支持锁屏功能时展示
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check2001(RecommendDisplayBean bean, int position) {
        boolean result = true;
        boolean enabled = false;
        try {
            // Screen lock module request 10000. A failure leaves enabled false, so the outcome
            // then depends only on the lockscreen feature flag.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.screenlock", 10000, null);
            enabled = resultBundle.getBoolean("key_smart_charge_enabled");
        } catch (Exception e) {
        }
        // Shown only when smart charge is off and the lockscreen feature is on; the color is set
        // only on that path.
        if (!enabled && FeatureUtils.isFeatureEnabled(SpaceApplication.getContext(), "lockscreen")) {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_smart_charge_color);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 锁屏条件判定<br>
     * 未开启且支持锁屏功能时展示
     *
     * @param position 位置
     * @return 是否加入
     */
    private boolean check4001(RecommendDisplayBean bean, int position) {
        boolean result = true;
        boolean enabled = false;
        try {
            // Follows the same pattern as check2001, using request 10001 and the screen lock flag.
            Bundle resultBundle = ModuleDelegate.getInstance().request("com.ralrobex.spaceplus.module.screenlock", 10001, null);
            enabled = resultBundle.getBoolean("key_screen_lock_enabled");
        } catch (Exception e) {
        }

        if (!enabled && FeatureUtils.isFeatureEnabled(SpaceApplication.getContext(), "lockscreen")) {
            bean.backgroundColorId = ResourceUtil.getColor(R.color.result_screen_lock_color);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 进入卡片格式化
     *
     * @param format 字符串格式
     * @param args   格式化参数
     * @return 格式化好的字符串
     */
    private String formatString(String format, Object... args) {
        // The bean's title is the format. An IllegalFormatException thrown here propagates out of
        // the check and is turned into false by doRunCheck.
        return String.format(format, args);
    }

    /**
     * 应用偏好设置条件判定（授权管理条件）<br>
     * 版本>=6.0
     *
     * @param position 当前位置
     * @return 是否加入
     */
    private boolean check5001(RecommendDisplayBean bean, int position) {
        // Accepts on API 23 and later. Whether a 5001 card is actually added also depends on
        // junkDetail in checkAndFilter, and the card may leave as 5002.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 当前位置是否有相应的广告卡片
     *
     * @return 有true
     */
    public boolean hasAdCard(int pageType, int pageIndex) {
        boolean result = false;
        // Unlike the per-card ad checks, this applies the gate to every key and uses the caller's
        // page type and index rather than mPageType. It returns false whenever ads are disabled.
        if (AdCacheManager.isAdEnabled()) {
            AdKey keyByPosition = AdKey.getKeyByTypeAndPosition(pageType, pageIndex);
            if (DebugUtils.isDebug()) {
                NLog.i(TAG, "hasAdCard pageType is %s, position is %s, key is %s", pageType, pageIndex, keyByPosition);
            }
            // A cached ad, or isInstalled being false, is enough on its own; no cache and not
            // installed still returns true.
            if (AdCacheManager.hasCache(keyByPosition) || !AdCacheManager.isInstalled()) {
                result = true;
            } else {
                if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "hasAdCard return false");
                }
            }
        }
        return result;
    }
}
