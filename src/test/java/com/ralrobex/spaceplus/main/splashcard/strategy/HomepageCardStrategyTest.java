/*
 * Tests which content the homepage card shows, read back through a view built by
 * HomepageCardViewFactory. Inputs are the notice_bar cloud bean, the show count stored for today,
 * and the install time. A cloud promotion replaces the default tip only when it is listed in the
 * priority list, or when no such list is given. No action comes back once today's count reaches
 * the limit, or while the install period has not passed.
 */
package com.ralrobex.spaceplus.main.splashcard.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.base.utils.SystemUtils;
import com.ralrobex.spaceplus.main.splashcard.SplashCardPrefs;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.view.HomepageCardViewFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomepageCardStrategyTest {

    private static final long DAY = 24L * 3600 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("homepage_card", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // Sets the install time two days back so that the install-period rule does not hide the
        // card in the other tests.
        SplashCardPrefs.getInstance().setInstallTime(System.currentTimeMillis() - 2 * DAY);
    }

    private static void saveHomepageBean(String json) {
        AppTestSupport.saveCloudBean("notice_bar", "{\"homepageCard\":" + json + "}");
    }

    /**
     * Builds the view for the current action and checks that its title matches the factory's model
     * before returning the content text.
     */
    private String cardText() {
        CardAction action = HomepageCardStrategy.getInstance().getCurrentAction();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = HomepageCardViewFactory.getInstance().buildView(activity, action);
        assertEquals(HomepageCardViewFactory.getInstance().getModel().mTitle, ((TextView) view.findViewById(R.id.card_title)).getText().toString());
        return ((TextView) view.findViewById(R.id.card_content)).getText().toString();
    }

    @Test
    public void onlyTheCurrentPromotionTakesItsPlaceInThePriority() {
        // With no cloud bean the default tip content is shown.
        assertEquals(app.getString(R.string.homepage_tip_content), cardText());

        // A promotion with no priority list is shown, and the model's card type becomes
        // "homepage_card".
        saveHomepageBean("{\"promotionId\":\"h003\",\"title\":\"New\",\"content\":\"Try the new cleaner\"}");
        assertEquals("Try the new cleaner", cardText());
        assertEquals("homepage_card", HomepageCardViewFactory.getInstance().getModel().mCardType);

        // h004 is missing from the priority list "h001,h002", so the default tip stays.
        saveHomepageBean("{\"prioritysplashcard\":\"h001,h002\",\"promotionId\":\"h004\",\"title\":\"New\",\"content\":\"Try it\"}");
        assertEquals(app.getString(R.string.homepage_tip_content), cardText());
        // h002 is in the list, so its content "Try it" is shown.
        saveHomepageBean("{\"prioritysplashcard\":\"h002,h001\",\"promotionId\":\"h002\",\"title\":\"New\",\"content\":\"Try it\"}");
        assertEquals("Try it", cardText());
    }

    @Test
    public void noCardPastTheShowCountsOrWithinTheInstallPeriod() {
        // With a limit of 2, a count of 2 for today gives no action, while a count of 1 still
        // shows the card.
        saveHomepageBean("{\"cardSwitch\":1,\"showCount\":2}");
        prefs.edit().putString("last_show_day", SystemUtils.getTodayDate()).putLong("show_count", 2).commit();
        assertNull(HomepageCardStrategy.getInstance().getCurrentAction());
        prefs.edit().putLong("show_count", 1).commit();
        assertEquals(app.getString(R.string.homepage_tip_content), cardText());

        // With cardSwitch 0, a count of 4 for today also gives no action, and turning on
        // feature_switch does not lift that block.
        saveHomepageBean("{\"cardSwitch\":0}");
        prefs.edit().putLong("show_count", 4).commit();
        assertNull(HomepageCardStrategy.getInstance().getCurrentAction());
        app.getSharedPreferences("feature_switch", Context.MODE_PRIVATE).edit().putBoolean("switch_on", true).commit();
        assertNull(HomepageCardStrategy.getInstance().getCurrentAction());
        // A last show day in the past means today's count no longer applies, so the card returns.
        prefs.edit().putString("last_show_day", "2000-01-01").commit();
        assertEquals(app.getString(R.string.homepage_tip_content), cardText());
    }

    @Test
    public void theInstallTimeIsStoredOnceAndKeptAcrossCalls() {
        // An install time of 0 is replaced by the current time, and the card is withheld because
        // the period has just begun.
        SplashCardPrefs.getInstance().setInstallTime(0);
        assertNull(HomepageCardStrategy.getInstance().getCurrentAction());
        long installed = SplashCardPrefs.getInstance().getInstallTime();
        assertEquals(System.currentTimeMillis(), installed, 60000);

        // Once a real install time is stored, showing the card leaves it unchanged.
        SplashCardPrefs.getInstance().setInstallTime(installed - 2 * DAY);
        assertEquals(app.getString(R.string.homepage_tip_content), cardText());
        assertEquals(installed - 2 * DAY, SplashCardPrefs.getInstance().getInstallTime());
    }
}
