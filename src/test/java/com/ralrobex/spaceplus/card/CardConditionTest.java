/*
 * Drives CardCondition.checkAndFilter with one card per rule. It first sets every source those
 * rules read, such as storage, memory, junk size, battery temperature and the stored preference
 * values, to one side of each rule's edge. It then checks which cards survive, the order they come
 * back in, and the counts written into their titles. Further tests cover dropping duplicate types,
 * limiting ad items, the switch from the 5001 system cache card to 5002, and antivirus ad items
 * that need a cached ad once the SDK has started.
 */
package com.ralrobex.spaceplus.card;

import static com.ralrobex.spaceplus.AppTestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.setting.recommend.bean.JunkScanInfoBean;
import com.ralrobex.spaceplus.setting.recommend.bean.PermissionRecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.ResultTargets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardConditionTest {

    /**
     * Milliseconds in one day, used to age stored clean and boost times.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Bytes in one megabyte, used to size the junk file and the system cache.
     */
    private static final long MB = 1024L * 1024;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    /**
     * Builds a bare card; the title is a format string, and the rule fills its %s with the value
     * it read, such as "card %s" becoming "card 501M".
     */
    private static RecommendDisplayBean bean(String type, int code, int order, String title) {
        RecommendDisplayBean bean = new RecommendDisplayBean();
        bean.type = type;
        bean.code = code;
        bean.order = order;
        bean.title = title;
        return bean;
    }

    /** One card of each rule, in reverse order of display. */
    private static List<RecommendDisplayBean> allRuleCards() {
        // The order field is codes.length - i, so 1002 gets 18 and 12001 gets 1. The filtered list
        // coming back as 12001 first shows that cards are sorted by ascending order.
        int[] codes = {1002, 1003, 1004, 1005, 1006, 1007, 2001, 3002, 3003, 3004, 3006, 3007, 4001, 7002, 8002, 9001, 11001, 12001};
        List<RecommendDisplayBean> list = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            list.add(bean(String.valueOf(codes[i]), codes[i], codes.length - i, "card %s"));
        }
        return list;
    }

    private static List<Integer> codes(List<RecommendDisplayBean> cards) {
        List<Integer> codes = new ArrayList<>();
        for (RecommendDisplayBean card : cards) {
            codes.add(card.code);
        }
        return codes;
    }

    /**
     * Fails the test when the code is absent, rather than returning null to a later assertEquals.
     */
    private static String titleOf(List<RecommendDisplayBean> cards, int code) {
        for (RecommendDisplayBean card : cards) {
            if (card.code == code) {
                return card.title;
            }
        }
        throw new AssertionError("no card " + code);
    }

    /**
     * Sets every source a rule reads, each at the edge where its card shows, or at the edge where
     * it does not.
     */
    private void setSources(final boolean show) {
        // Of 100 blocks, 4 free gives the "card 4" title on 1003, while 20 free keeps that card
        // out.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, show ? 4 : 20, show ? 4 : 20);
        app.getSharedPreferences("recommend_config", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_time", System.currentTimeMillis() - (show ? 7 * DAY : 7 * DAY - 60000)).commit();
        app.getSharedPreferences("clean_config", Context.MODE_PRIVATE).edit().putBoolean("auto_clean", !show).commit();
        app.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).edit().putInt("virus_count", show ? 2 : 0).commit();
        // An empty listener list counts as notification access missing; naming this package counts
        // as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                show ? "" : app.getPackageName() + "/.NotifyListener");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 100;
        // With 100 total, 20 available shows card 3002 titled "card 20", and 30 available hides
        // it.
        memory.availMem = show ? 20 : 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        try (RandomAccessFile junk = new RandomAccessFile(new File(app.getCacheDir(), "junk"), "rw")) {
            // A 501 MB file in the cache directory is past the junk edge and titles card 1002
            // "501M"; 500 MB is not past it.
            junk.setLength((show ? 501 : 500) * MB);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The battery extra is in tenths of a degree, so 520 becomes "52℃" on card 8002, and 509
        // does not show that card.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, show ? 520 : 509));
        app.getSharedPreferences("boost", Context.MODE_PRIVATE).edit()
                .putLong("last_boost_time", System.currentTimeMillis() - (show ? 8 * DAY : 8 * DAY - 60000)).commit();
        // Each feature switch is off when the card should show and on when it should not;
        // super_boost_state 0 against 3 drives another card the same way.
        app.getSharedPreferences("boost_engine", Context.MODE_PRIVATE).edit().putInt("super_boost_state", show ? 0 : 3)
                .putBoolean("auto_boost_enabled", !show).putBoolean("lock_screen_boost_enabled", !show).commit();
        app.getSharedPreferences("screen_lock", Context.MODE_PRIVATE).edit()
                .putBoolean("key_smart_charge_enabled", !show).putBoolean("key_screen_lock_enabled", !show).commit();
    }

    @Test
    public void cardsWhoseSourcesCallForThemComeBackTitledAndInOrder() {
        setSources(true);
        List<RecommendDisplayBean> cards = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, allRuleCards(), null);

        assertEquals(Arrays.asList(12001, 11001, 9001, 8002, 7002, 4001, 3007, 3006, 3004, 3003, 3002, 2001,
                1007, 1006, 1005, 1004, 1003, 1002), codes(cards));
        assertEquals("card 501M", titleOf(cards, 1002));
        assertEquals("card 4", titleOf(cards, 1003));
        assertEquals("card 7", titleOf(cards, 1004));
        assertEquals("card 20", titleOf(cards, 3002));
        assertEquals("card 8", titleOf(cards, 3003));
        assertEquals("card 2", titleOf(cards, 7002));
        assertEquals("card 52\u2103", titleOf(cards, 8002));
        // Index 5 of the sorted list is 4001, which comes back as a setting card with the screen
        // lock target, prompt and colour.
        RecommendDisplayBean screenLock = cards.get(5);
        assertTrue(screenLock instanceof SettingRecommendDisplayBean);
        assertEquals(ResultTargets.CardTarget.SCREEN_LOCK, screenLock.target);
        assertEquals(app.getString(R.string.result_screenlock_opened), ((SettingRecommendDisplayBean) screenLock).resultPrompt);
        assertEquals(app.getColor(R.color.result_screen_lock_color), screenLock.backgroundColorId);
    }

    @Test
    public void cardsWhoseSourcesDoNotCallForThemAreLeftOut() {
        setSources(false);
        List<RecommendDisplayBean> cards = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, allRuleCards(), null);
        // Only 12001, 9001 and 1007 survive when every source sits on the hiding side, so their
        // display does not depend on these sources.
        assertEquals(Arrays.asList(12001, 9001, 1007), codes(cards));
    }

    @Test
    public void modulesThatDoNotAnswerCountAsOff() {
        // Clearing the delegate singleton makes module lookups return nothing. The surviving
        // switch cards, such as 1006, 3006 and 4001, show that such answers are read as the switch
        // being off.
        ReflectionHelpers.setStaticField(ModuleDelegate.class, "instance", null);
        // 50 of 100 blocks free is above the storage edge, which keeps 1003 out of this list.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
        List<RecommendDisplayBean> cards = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, allRuleCards(), null);
        assertEquals(Arrays.asList(12001, 11001, 9001, 4001, 3007, 3006, 3004, 2001, 1007, 1006), codes(cards));
    }

    @Test
    public void aTypeIsAddedOnceAndAdItemsOnceUnlessMultiAdIsOn() {
        // Two cards share type "9", and three ad items of type "-1" have codes 1, 2 and 5.
        List<RecommendDisplayBean> list = Arrays.asList(bean("9", 9001, 1, "first"), bean("9", 12001, 2, "same type"),
                bean("-1", 1, 3, ""), bean("-1", 2, 4, ""), bean("-1", 5, 5, "news"));
        List<RecommendDisplayBean> cards = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, list, null);
        // Only the first card of a type is kept. Without multiAd only the first ad item passes, as
        // an install item, and code 5 never passes.
        assertEquals(Arrays.asList(9001, 1), codes(cards));
        assertTrue(cards.get(1) instanceof AdvertiseInstallItem);

        // With multiAd set in the cloud bean, code 2 also passes, as a visit item.
        AppTestSupport.saveCloudBean("advertisement", "{\"switch\":{\"multiAd\":1}}");
        cards = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, list, null);
        assertEquals(Arrays.asList(9001, 1, 2), codes(cards));
        assertTrue(cards.get(2) instanceof AdvertiseVisitItem);
    }

    @Test
    public void theSystemCacheCardNeedsCacheAndTurns5002AtTheThreshold() {
        // The cloud threshold is in megabytes, so 100 here matches a cache of exactly 100 * MB.
        AppTestSupport.saveCloudBean("cleaning_rules", "{\"authorization\":{\"sizeThreshold\":100}}");
        JunkScanInfoBean junk = new JunkScanInfoBean();
        junk.setmSysCache(100 * MB);
        List<RecommendDisplayBean> list = Arrays.asList(bean("5", 5001, 1, ""));

        // Cache over the threshold still yields nothing until the scan asks for the system cache
        // card.
        assertTrue(new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, list, junk).isEmpty());
        junk.setNeedShowSysCacheCard(true);
        // At or above the threshold the card becomes 5002, a permission card titled with the size
        // to one decimal place.
        RecommendDisplayBean card = new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, list, junk).get(0);
        assertTrue(card instanceof PermissionRecommendDisplayBean);
        assertEquals(5002, card.code);
        assertEquals(ResultTargets.CardTarget.SYS_CACHE_PERMISSION, card.target);
        assertTrue(card.title.startsWith("100.0 MB "));

        // One byte under the threshold keeps the plain 5001 card.
        junk.setmSysCache(100 * MB - 1);
        assertEquals(5001, new CardCondition().checkAndFilter(AdKey.TYPE_JUNK, list, junk).get(0).code);
    }

    @Test
    public void antivirusAdsNeedACachedAdOnceTheSdkHasStarted() {
        List<RecommendDisplayBean> list = Arrays.asList(bean("-1", 1, 1, ""));
        CardCondition condition = new CardCondition();
        // Before the SDK starts, an antivirus ad item is added and hasAdCard agrees, with no
        // cached ad needed.
        assertEquals(1, condition.checkAndFilter(AdKey.TYPE_ANTIVIRUS, list, null).size());
        assertTrue(condition.hasAdCard(AdKey.TYPE_ANTIVIRUS, 1));

        drain();
        // Once drain has started the SDK, the antivirus item needs a cached ad and is dropped,
        // while the junk type still gets its item.
        assertTrue(condition.checkAndFilter(AdKey.TYPE_ANTIVIRUS, list, null).isEmpty());
        assertFalse(condition.hasAdCard(AdKey.TYPE_ANTIVIRUS, 1));
        assertEquals(1, condition.checkAndFilter(AdKey.TYPE_JUNK, list, null).size());

        // Loading and draining an ad for antivirus position 1 brings the item back.
        AdManager.getInstance().loadAd(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION1, true);
        drain();
        assertEquals(1, condition.checkAndFilter(AdKey.TYPE_ANTIVIRUS, list, null).size());
        assertTrue(condition.hasAdCard(AdKey.TYPE_ANTIVIRUS, 1));
    }
}
