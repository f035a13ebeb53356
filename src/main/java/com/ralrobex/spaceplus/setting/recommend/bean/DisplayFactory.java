/*
 * Builds the cards shown on a result page. Each resultCardBean method creates one fresh bean and
 * fills it from string resources through ResourceUtil: title, content and button text, plus an
 * R.drawable icon id, a color from ResourceUtil.getColor and a numeric code. Most of these methods
 * also set a ResultTargets.CardTarget string as the target. Methods that take a String argument
 * first wrap it in the result_number_str_style format, then insert that into the card's title
 * template. The appendResultCardBean methods instead add an ad item to a list the caller owns, and
 * only when AdCacheManager allows it.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.os.Build;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.common.AdCacheManager;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlCleaningRulesBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ResourceUtil;
import com.ralrobex.spaceplus.util.ResultTargets;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.List;

/**
 * 结果页卡片工厂
 */
public class DisplayFactory {
    public static final int BOOST = 1;
    public static final int JUNK = 2;

    /**
     * Card 9001 targets APP_MANAGER, so the base doAction builds its intent from that string.
     * backgroundColorId holds what ResourceUtil.getColor returns, not the R.color id itself.
     */
    public static RecommendDisplayBean resultCardBean9001() {
        RecommendDisplayBean info9001 = new RecommendDisplayBean();

        info9001.iconDefaultId = R.drawable.result_mgr_normal;
        info9001.code = 9001;
        info9001.title = ResourceUtil.getString(R.string.result_9001_title);
        info9001.content = ResourceUtil.getString(R.string.result_9001_content);
        info9001.btnContent = ResourceUtil.getString(R.string.result_recommend_app_mgr_action);
        info9001.target = ResultTargets.CardTarget.APP_MANAGER;
        info9001.backgroundColorId = ResourceUtil.getColor(R.color.result_mgr_normal_color);
        return info9001;
    }

    /**
     * Card 12001 targets DEEP_CLEAN. Its title and content come from the result_1007 strings while
     * its code is 12001, so searching the string keys by code will not find them.
     */
    public static RecommendDisplayBean resultCardBean12001() {
        RecommendDisplayBean info12001 = new RecommendDisplayBean();

        info12001.iconDefaultId = R.drawable.result_deep_clean;
        info12001.code = 12001;
        info12001.title = ResourceUtil.getString(R.string.result_1007_title);
        info12001.content = ResourceUtil.getString(R.string.result_1007_content);
        info12001.target = ResultTargets.CardTarget.DEEP_CLEAN;
        info12001.btnContent = ResourceUtil.getString(R.string.result_junk_clean_clean_now);
        info12001.backgroundColorId = ResourceUtil.getColor(R.color.result_deep_clean_color);
        return info12001;
    }

	/**
	 * Card 1006 is a SettingRecommendDisplayBean: it sets resultPrompt but no target, so target
	 * keeps its empty default, and the subclass doAction returns null anyway.
	 */
	public static RecommendDisplayBean resultCardBean1006() {
		String card1006Content = ResourceUtil.getString(R.string.result_1006_content);
		SettingRecommendDisplayBean card1006 = new SettingRecommendDisplayBean();
        card1006.title = ResourceUtil.getString(R.string.result_1006_title);
		card1006.iconDefaultId = R.drawable.result_auto_clean;
		card1006.content = card1006Content;
		card1006.code = 1006;
		card1006.resultPrompt = ResourceUtil.getString(R.string.result_1006_title_finish);
		card1006.btnContent = ResourceUtil.getString(R.string.result_recommend_auto_clean_des_action);
		card1006.backgroundColorId = ResourceUtil.getColor(R.color.result_auto_clean_color);
		return card1006;
	}


	/**
	 * Card 3006 follows the same settings-card pattern as 1006, using the auto-boost strings, icon
	 * and color, and sets no target.
	 */
	public static RecommendDisplayBean resultCardBean3006() {
		String card3006Content = ResourceUtil.getString(R.string.result_3006_content);
        SettingRecommendDisplayBean card3006 = new SettingRecommendDisplayBean();
		card3006.code = 3006;
		card3006.iconDefaultId = R.drawable.result_auto_boost;
		card3006.title = ResourceUtil.getString(R.string.result_3006_title);
		card3006.content = card3006Content;
		card3006.resultPrompt = ResourceUtil.getString(R.string.result_3006_title_finish);
		card3006.btnContent = ResourceUtil.getString(R.string.result_recommend_auto_boost_des_action);
		card3006.backgroundColorId = ResourceUtil.getColor(R.color.result_auto_boost_color);
		return card3006;
	}
	/**
	 * Card 3007 reuses the auto-boost button text of 3006 but has its own lock-screen title,
	 * content, finish prompt, icon and color, and no target.
	 */
	public static RecommendDisplayBean resultCardBean3007() {
		String card3007Content = ResourceUtil.getString(R.string.result_lock_screen_bst_desc);
		SettingRecommendDisplayBean card3007 = new SettingRecommendDisplayBean();
		card3007.code = 3007;
		card3007.iconDefaultId = R.drawable.result_lock_screen_bst;
		card3007.title = ResourceUtil.getString(R.string.result_lock_screen_bst);
		card3007.content = card3007Content;
		card3007.resultPrompt = ResourceUtil.getString(R.string.result_3007_title_finish);
		card3007.btnContent = ResourceUtil.getString(R.string.result_recommend_auto_boost_des_action);
		card3007.backgroundColorId = ResourceUtil.getColor(R.color.result_lock_screen_bst_color);
		return card3007;
	}
	/**
	 * Card 3004 is another settings card without a target, built from the super-boost resources.
	 */
	public static RecommendDisplayBean resultCardBean3004() {
		String card3004Content = ResourceUtil.getString(R.string.result_3004_content);
        SettingRecommendDisplayBean card3004 = new SettingRecommendDisplayBean();
		card3004.iconDefaultId = R.drawable.result_super_boost;
		card3004.code = 3004;
		card3004.title = ResourceUtil.getString(R.string.result_3004_title);
        card3004.resultPrompt = ResourceUtil.getString(R.string.result_3004_title_finish);
		card3004.content = card3004Content;
		card3004.btnContent = ResourceUtil.getString(R.string.result_recommend_super_boost_des_action);
		card3004.backgroundColorId = ResourceUtil.getColor(R.color.result_super_boost_color);
		return card3004;
	}
	/**
	 * Card 8002 shows cpuTemp as given, with no conversion; only the unit sign appended after it
	 * depends on the CPU module's reply.
	 */
	public static RecommendDisplayBean resultCardBean8002(String cpuTemp) {
		String card8002Content = ResourceUtil.getString(R.string.result_8002_content);
		RecommendDisplayBean card8002 = new RecommendDisplayBean();
		card8002.iconDefaultId = R.drawable.result_cpu_cold;
        int tempUnit = 0;
        try {
            // Invokes the CPU module through ModuleDelegate with 5 and null and reads the int
            // under "result". If the call throws DelegateException, tempUnit stays 0 and the
            // Celsius branch is taken.
            tempUnit = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 5, null).getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        // A value of 0 appends ℃ and any other value appends ℉. The sign goes after the styled
        // number, outside result_number_str_style. Example: cpuTemp "45" with a reply of 1 gives
        // the styled "45" followed by ℉, placed inside the result_8002_title template.
        if (tempUnit==0) {
			card8002.title = String.format(ResourceUtil.getString(R.string.result_8002_title),
					String.format(ResourceUtil.getString(R.string.result_number_str_style), cpuTemp) + "\u2103");
        } else {
			card8002.title = String.format(ResourceUtil.getString(R.string.result_8002_title),
					String.format(ResourceUtil.getString(R.string.result_number_str_style), cpuTemp) + "\u2109");
        }
		card8002.content = card8002Content;
		card8002.target = ResultTargets.CardTarget.CPU_COOLER;
		card8002.code = 8002;
		card8002.btnContent = ResourceUtil.getString(R.string.result_8002_action);
		card8002.backgroundColorId = ResourceUtil.getColor(R.color.result_cpu_cold_color);
		return card8002;
	}
	/**
	 * Card 11001 targets NOTIFICATION_CLEAN but borrows the app-manager button text used by card
	 * 9001.
	 */
	public static RecommendDisplayBean resultCardBean11001() {
		String card11001Content = ResourceUtil.getString(R.string.result_11001_content);
		RecommendDisplayBean card11001 = new RecommendDisplayBean();
		card11001.iconDefaultId = R.drawable.result_notify_toomuch;
		card11001.title = ResourceUtil.getString(R.string.result_11001_title);
		card11001.content = card11001Content;
		card11001.target = ResultTargets.CardTarget.NOTIFICATION_CLEAN;
		card11001.btnContent = ResourceUtil.getString(R.string.result_recommend_app_mgr_action);
		card11001.code = 11001;
		card11001.backgroundColorId = ResourceUtil.getColor(R.color.result_notify_toomuch_color);
		return card11001;
	}
	/**
	 * Card 3005 is the only card here that also sets the String type, to "3005". Apart from 4001,
	 * it is the only settings card with a target (BOOST), yet the subclass doAction still returns
	 * null for it. It reuses the auto-clean button text of card 1006.
	 */
	public static RecommendDisplayBean resultCardBean3005() {
		String card3005Content = ResourceUtil.getString(R.string.result_3005_content);
		SettingRecommendDisplayBean card3005 = new SettingRecommendDisplayBean();
        card3005.title = ResourceUtil.getString(R.string.result_3005_title);
		card3005.iconDefaultId = R.drawable.result_onekey_boost;
		card3005.content = card3005Content;
		card3005.target = ResultTargets.CardTarget.BOOST;
		card3005.resultPrompt = ResourceUtil.getString(R.string.result_3005_title_finish);
		card3005.btnContent = ResourceUtil.getString(R.string.result_recommend_auto_clean_des_action);
		card3005.code = 3005;
		card3005.type = "3005";
		card3005.backgroundColorId = ResourceUtil.getColor(R.color.result_onekey_boost_color);
		return card3005;
	}
	/**
	 * Card 7002 puts danger, wrapped in result_number_str_style, into result_7002_title and
	 * targets ANTIVIRUS.
	 */
	public static RecommendDisplayBean resultCardBean7002(String danger) {
		String card7002Content = ResourceUtil.getString(R.string.result_7002_content);
		RecommendDisplayBean card7002 = new RecommendDisplayBean();
		card7002.title = String.format(ResourceUtil.getString(R.string.result_7002_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), danger));
		card7002.iconDefaultId = R.drawable.result_virus;
		card7002.content = card7002Content;
		card7002.target = ResultTargets.CardTarget.ANTIVIRUS;
		card7002.btnContent = ResourceUtil.getString(R.string.result_7002_action);
		card7002.code = 7002;
		card7002.backgroundColorId = ResourceUtil.getColor(R.color.result_virus_color);
		return card7002;
	}
	/**
	 * Cards 1005, 1004, 1003 and 1002 share one shape. The caller's string is styled and placed in
	 * the title, the target is JUNK_CLEAN and the button reads clean-now. They differ only in
	 * code, strings, icon and color.
	 */
	public static RecommendDisplayBean resultCardBean1005(String cache) {
		String card1005Content = ResourceUtil.getString(R.string.result_1005_content);
		RecommendDisplayBean card1005 = new RecommendDisplayBean();
		card1005.iconDefaultId = R.drawable.result_clean_5percent;
		card1005.title = String.format(ResourceUtil.getString(R.string.result_1005_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), cache));
		card1005.content = card1005Content;
		card1005.target = ResultTargets.CardTarget.JUNK_CLEAN;
		card1005.btnContent = ResourceUtil.getString(R.string.result_junk_clean_clean_now);
		card1005.code = 1005;
		card1005.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_5percent_color);
		return card1005;
	}

	/**
	 * Same shape as card 1005, with the result_1004 strings and the result_clean_7day icon and
	 * color.
	 */
	public static RecommendDisplayBean resultCardBean1004(String cache) {
		String card1004Content = ResourceUtil.getString(R.string.result_1004_content);
		RecommendDisplayBean card1004 = new RecommendDisplayBean();
		card1004.iconDefaultId = R.drawable.result_clean_7day;
		card1004.title = String.format(ResourceUtil.getString(R.string.result_1004_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), cache));
		card1004.content = card1004Content;
		card1004.target = ResultTargets.CardTarget.JUNK_CLEAN;
		card1004.btnContent = ResourceUtil.getString(R.string.result_junk_clean_clean_now);
		card1004.code = 1004;
		card1004.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_7day_color);
		return card1004;
	}

	/**
	 * Same shape again, with the result_1003 strings and the result_clean_fewspace icon and color.
	 */
	public static RecommendDisplayBean resultCardBean1003(String cache) {
		String card1003Content = ResourceUtil.getString(R.string.result_1003_content);
		RecommendDisplayBean card1003 = new RecommendDisplayBean();
		card1003.iconDefaultId = R.drawable.result_clean_fewspace;
		card1003.title = String.format(ResourceUtil.getString(R.string.result_1003_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), cache));
		card1003.content = card1003Content;
		card1003.target = ResultTargets.CardTarget.JUNK_CLEAN;
		card1003.btnContent = ResourceUtil.getString(R.string.result_junk_clean_clean_now);
		card1003.code = 1003;
		card1003.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_fewspace_color);
		return card1003;
	}

	/**
	 * Same shape again; here the argument is named junkSize and fills result_1002_title.
	 */
	public static RecommendDisplayBean resultCardBean1002(String junkSize) {
		String card1002Content = ResourceUtil.getString(R.string.result_1002_content);
		RecommendDisplayBean card1002 = new RecommendDisplayBean();
		card1002.iconDefaultId = R.drawable.result_clean_rubbish;
		card1002.title = String.format(ResourceUtil.getString(R.string.result_1002_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), junkSize));
		card1002.content = card1002Content;
		card1002.target = ResultTargets.CardTarget.JUNK_CLEAN;
		card1002.btnContent = ResourceUtil.getString(R.string.result_junk_clean_clean_now);
		card1002.code = 1002;
		card1002.backgroundColorId = ResourceUtil.getColor(R.color.result_clean_rubbish_color);
		return card1002;
	}
	/**
	 * Cards 3002 and 3003 both target BOOST with the boost-now button. 3002 puts percent into its
	 * title and 3003 puts day, each already as text and with no range check.
	 */
	public static RecommendDisplayBean resultCardBean3002(String percent) {
		String card3002Content = ResourceUtil.getString(R.string.result_3002_content);
		RecommendDisplayBean card3002 = new RecommendDisplayBean();
		card3002.iconDefaultId = R.drawable.result_boost_30percent;
		card3002.title = String.format(ResourceUtil.getString(R.string.result_3002_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), percent));
		card3002.content = card3002Content;
		card3002.target = ResultTargets.CardTarget.BOOST;
		card3002.btnContent = ResourceUtil.getString(R.string.result_boost_now);
		card3002.code = 3002;
		card3002.backgroundColorId = ResourceUtil.getColor(R.color.result_boost_30percent_color);
		return card3002;
	}

	public static RecommendDisplayBean resultCardBean3003(String day) {
		String card3003Content = ResourceUtil.getString(R.string.result_3003_content);
		RecommendDisplayBean card3003 = new RecommendDisplayBean();
		card3003.iconDefaultId = R.drawable.result_boost_7day;
		card3003.title = String.format(ResourceUtil.getString(R.string.result_3003_title),
				String.format(ResourceUtil.getString(R.string.result_number_str_style), day));
		card3003.content = card3003Content;
		card3003.target = ResultTargets.CardTarget.BOOST;
		card3003.btnContent = ResourceUtil.getString(R.string.result_boost_now);
		card3003.code = 3003;
		card3003.backgroundColorId = ResourceUtil.getColor(R.color.result_boost_7day_color);
		return card3003;
	}
	/**
	 * Card 2001 is a settings card with no target; its resultPrompt comes from
	 * result_2001_title_finish.
	 */
	public static RecommendDisplayBean resultCardBean2001() {
		SettingRecommendDisplayBean card2001 = new SettingRecommendDisplayBean();
        card2001.backgroundColorId = ResourceUtil.getColor(R.color.result_smart_charge_color);
        card2001.iconDefaultId = R.drawable.result_power;
		card2001.btnContent = ResourceUtil.getString(R.string.result_2001_action);
		card2001.content = ResourceUtil.getString(R.string.result_2001_content);
		card2001.title = ResourceUtil.getString(R.string.result_2001_title);
        card2001.code = 2001;
        card2001.resultPrompt = ResourceUtil.getString(R.string.result_2001_title_finish);
		return card2001;
	}
	/**
	 * Card 4001 is a settings card that does set a target, SCREEN_LOCK. It takes its prompt from
	 * result_screenlock_opened instead of a title_finish string.
	 */
	public static RecommendDisplayBean resultCardBean4001() {
		SettingRecommendDisplayBean card4001 = new SettingRecommendDisplayBean();
		card4001.backgroundColorId = ResourceUtil.getColor(R.color.result_screen_lock_color);
		card4001.iconDefaultId = R.drawable.result_screen_lock;
		card4001.btnContent = ResourceUtil.getString(R.string.result_4001_action);
		card4001.content = ResourceUtil.getString(R.string.result_4001_content);
		card4001.title = ResourceUtil.getString(R.string.result_4001_title);
		card4001.code = 4001;
		card4001.target = ResultTargets.CardTarget.SCREEN_LOCK;
		card4001.resultPrompt = ResourceUtil.getString(R.string.result_screenlock_opened);
		return card4001;
	}
	/**
	 * Appends at most one install-ad item (code 1) to recommendList, which must be non-null and
	 * accept add. The item is added when ads are enabled and either the key from
	 * AdKey.getKeyByTypeAndPosition(type, sequence) has a cached ad or isInstalled() is false.
	 * Example: ads enabled, no cache and isInstalled true adds nothing. With ads disabled the
	 * check stops early and the key is never built.
	 */
	public static void appendResultCardBean0001(List<RecommendDisplayBean> recommendList,int type,int sequence) {
		if (AdCacheManager.isAdEnabled() && (AdCacheManager.hasCache(AdKey.getKeyByTypeAndPosition(type, sequence)) || !AdCacheManager.isInstalled())) {
            RecommendDisplayBean adverWrap1 = new AdvertiseInstallItem();
			adverWrap1.code = 1;
			adverWrap1.contentId = 0;
			recommendList.add(adverWrap1);
		}
	}
	/**
	 * Same rule as appendResultCardBean0001, but adds an AdvertiseVisitItem with code 2. Every ad
	 * item gets contentId 0.
	 */
	public static void appendResultCardBean0002(List<RecommendDisplayBean> recommendList,int type,int sequence) {
		if (AdCacheManager.isAdEnabled() && (AdCacheManager.hasCache(AdKey.getKeyByTypeAndPosition(type, sequence)) || !AdCacheManager.isInstalled())) {
            RecommendDisplayBean adverWrap2 = new AdvertiseVisitItem();
			adverWrap2.code = 2;
			adverWrap2.contentId = 0;
			recommendList.add(adverWrap2);
		}
	}
	/**
	 * Same rule again, adding an AdverItem3 with code 3.
	 */
	public static void appendResultCardBean0003(List<RecommendDisplayBean> recommendList,int type,int sequence) {
		if (AdCacheManager.isAdEnabled() && (AdCacheManager.hasCache(AdKey.getKeyByTypeAndPosition(type, sequence))|| !AdCacheManager.isInstalled())) {
            RecommendDisplayBean adverWrap3 = new AdverItem3();
			adverWrap3.code = 3;
			adverWrap3.contentId = 0;
			recommendList.add(adverWrap3);
		}
	}
	/**
	 * Same rule again, adding an AdverItem4 with code 4. Calling several appenders with the same
	 * type and sequence checks the same cache key each time.
	 */
	public static void appendResultCardBean0004(List<RecommendDisplayBean> recommendList,int type,int sequence) {
		if (AdCacheManager.isAdEnabled() && (AdCacheManager.hasCache(AdKey.getKeyByTypeAndPosition(type, sequence)) || !AdCacheManager.isInstalled())) {
            RecommendDisplayBean adverWrap4 = new AdverItem4();
			adverWrap4.code = 4;
			adverWrap4.contentId = 0;
			recommendList.add(adverWrap4);
		}
	}
	/**
	 * Builds the permission card. junkSize is compared with sizeThresholdToByte(), so it is taken
	 * in bytes.
	 */
	public static RecommendDisplayBean resultCardBean5001(final long junkSize) {
        PermissionRecommendDisplayBean permissionRecommendDisplayBean = new PermissionRecommendDisplayBean();
		permissionRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(R.color.result_perimission_color);
		permissionRecommendDisplayBean.iconDefaultId = R.drawable.result_junk_permission;
		permissionRecommendDisplayBean.btnContent = ResourceUtil.getString(R.string.result_5001_action);
		permissionRecommendDisplayBean.content = ResourceUtil.getString(R.string.result_5001_content);
        // SizeFormatter.formatSize fills both slots of sumStr. They are joined with a space, a
        // trailing space is kept, and the result is wrapped in result_number_style, which differs
        // from the result_number_str_style used by the other cards.
        String sumStr[] = new String[2];
        SizeFormatter.formatSize(junkSize,sumStr);
        String sizeText =sumStr[0] + " " +sumStr[1] +" ";
        sizeText = String.format(ResourceUtil.getString(R.string.result_number_style), sizeText);
		// The title template takes two arguments: the styled size and the device brand from
		// Build.BRAND.
		permissionRecommendDisplayBean.title = String.format(ResourceUtil.getString(R.string.result_5001_title), sizeText, Build.BRAND);
		// If the cleaning rules or their authorization section are null, the card falls through to
		// code 5001.
		CloudControlCleaningRulesBean cloudControlCleaningRulesBean = CloudControlManager.getInstance().getCleaningRules();
		// 区分是否需要授权
		if(cloudControlCleaningRulesBean!=null
				&& cloudControlCleaningRulesBean.authorization!=null
				&& junkSize >= cloudControlCleaningRulesBean.authorization.sizeThresholdToByte()){
			// The comparison is inclusive: with a threshold of 1000 bytes, junkSize 1000 gives
			// 5002 and 999 gives 5001.
			permissionRecommendDisplayBean.code = 5002;
		}else{
			permissionRecommendDisplayBean.code = 5001;
		}
		permissionRecommendDisplayBean.target = ResultTargets.CardTarget.PERMISSION;
        // cacheSize keeps the raw byte count, since the title holds only the formatted text.
        permissionRecommendDisplayBean.cacheSize = junkSize;
		return permissionRecommendDisplayBean;
	}
}
