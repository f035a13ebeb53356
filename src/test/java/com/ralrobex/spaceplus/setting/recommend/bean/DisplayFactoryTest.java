/*
 * Tests DisplayFactory's card builders. It checks each card's code, title, button text, icon,
 * colour and target, and the value placed in the card title. Other tests cover the temperature
 * unit read from the cpu_cooler preferences, the 5001 to 5002 switch at the cloud size threshold,
 * and when ad items are appended. The append tests show that ad items go in freely before the SDK
 * starts and need a cached ad for their slot afterward.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import static com.ralrobex.spaceplus.AppTestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.AdManager;
import com.ralrobex.spaceplus.util.ResultTargets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayFactoryTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @Test
    public void cardsCarryTheirTextsColourIconAndTarget() {
        RecommendDisplayBean appManager = DisplayFactory.resultCardBean9001();
        assertEquals(9001, appManager.code);
        assertEquals("App manager", appManager.title);
        assertEquals(app.getString(R.string.result_recommend_app_mgr_action), appManager.btnContent);
        assertEquals(R.drawable.result_mgr_normal, appManager.iconDefaultId);
        assertEquals(app.getColor(R.color.result_mgr_normal_color), appManager.backgroundColorId);
        assertEquals(ResultTargets.CardTarget.APP_MANAGER, appManager.target);

        assertEquals(app.getString(R.string.result_1007_title), DisplayFactory.resultCardBean12001().title);
        // Each builder places its string argument into the title as given, without reformatting.
        assertEquals("1.5 GB of junk files found", DisplayFactory.resultCardBean1002("1.5 GB").title);
        assertEquals("Only 4% of storage left", DisplayFactory.resultCardBean1003("4").title);
        assertEquals("2 threats found", DisplayFactory.resultCardBean7002("2").title);
        assertEquals(ResultTargets.CardTarget.BOOST, DisplayFactory.resultCardBean3003("8").target);

        SettingRecommendDisplayBean autoClean = (SettingRecommendDisplayBean) DisplayFactory.resultCardBean1006();
        assertEquals("Auto clean is on", autoClean.resultPrompt);
        assertEquals("3005", DisplayFactory.resultCardBean3005().type);
        assertEquals(ResultTargets.CardTarget.SCREEN_LOCK, DisplayFactory.resultCardBean4001().target);
    }

    @Test
    public void theTemperatureUnitComesFromTheCpuModuleAndIsCelsiusUntilSet() {
        // Without a stored unit the title uses ℃, and temp_unit 1 in cpu_cooler switches it to ℉;
        // the number is used as passed.
        assertEquals("CPU temperature is 45\u2103", DisplayFactory.resultCardBean8002("45").title);

        app.getSharedPreferences("cpu_cooler", Context.MODE_PRIVATE).edit().putInt("temp_unit", 1).commit();
        assertEquals("CPU temperature is 113\u2109", DisplayFactory.resultCardBean8002("113").title);
    }

    @Test
    public void theSystemCacheCardTurns5002AtTheCloudThreshold() {
        // 12.5 MB of system cache gives a 5001 card whose title includes the device brand and
        // whose target is PERMISSION; with no cloud threshold set, this size stays 5001.
        RecommendDisplayBean card = DisplayFactory.resultCardBean5001(12 * 1024 * 1024 + 512 * 1024);
        assertEquals(5001, card.code);
        assertEquals("12.5 MB  of system cache on your " + Build.BRAND + " phone", card.title);
        assertEquals(ResultTargets.CardTarget.PERMISSION, card.target);

        // With the threshold at 12 MB, exactly 12 * 1024 * 1024 bytes turns into 5002, and one
        // byte less stays 5001.
        AppTestSupport.saveCloudBean("cleaning_rules", "{\"authorization\":{\"sizeThreshold\":12}}");
        assertEquals(5002, DisplayFactory.resultCardBean5001(12 * 1024 * 1024).code);
        assertEquals(5001, DisplayFactory.resultCardBean5001(12 * 1024 * 1024 - 1).code);
    }

    @Test
    public void adItemsAreAddedBeforeTheSdkStartsOrWithACachedAd() {
        List<RecommendDisplayBean> list = new ArrayList<>();
        // Before the SDK has started, position 1 is appended as an install item without any cached
        // ad.
        DisplayFactory.appendResultCardBean0001(list, AdKey.TYPE_JUNK, 1);
        assertEquals(1, list.size());
        assertTrue(list.get(0) instanceof AdvertiseInstallItem);

        // After the SDK starts, position 2 has no cached ad, so nothing is added.
        drain();
        DisplayFactory.appendResultCardBean0002(list, AdKey.TYPE_JUNK, 2);
        assertEquals(1, list.size());

        // Caching an ad for junk position 2 lets both 0002 and 0003 append for that position.
        // Position 1, which has no cached ad, adds nothing through 0004, leaving three items.
        AdManager.getInstance().loadAd(AdKey.JUNK_RESULT_AD_KEY_POSITION2, true);
        drain();
        DisplayFactory.appendResultCardBean0002(list, AdKey.TYPE_JUNK, 2);
        DisplayFactory.appendResultCardBean0003(list, AdKey.TYPE_JUNK, 2);
        DisplayFactory.appendResultCardBean0004(list, AdKey.TYPE_JUNK, 1);
        assertEquals(3, list.size());
        assertEquals(2, list.get(1).code);
        assertTrue(list.get(2) instanceof AdverItem3);
    }
}
