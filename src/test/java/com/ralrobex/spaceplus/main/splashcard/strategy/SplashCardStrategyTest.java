/*
 * Tests the splash card chain, reading the chosen card's title through a view built by
 * SplashCardViewFactory. The default chain shows the first card whose condition holds, and a cloud
 * priority list in notice_bar reorders it. Before any card is shown, the code checks a daily
 * limit, which resets on a new day, and an install period that the feature switch bypasses.
 */
package com.ralrobex.spaceplus.main.splashcard.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.AppTestSupport;
import com.ralrobex.spaceplus.base.utils.SystemUtils;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.ralrobex.spaceplus.main.splashcard.view.SplashCardViewFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashCardStrategyTest {

    private static final long DAY = 24L * 3600 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("splash_card", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        prefs.edit().putLong("install_time", System.currentTimeMillis() - 2 * DAY).commit();
    }

    private String cardTitle() {
        CardAction action = SplashCardStrategy.getInstance().getCurrentAction();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = SplashCardViewFactory.getInstance().buildView(activity, action);
        return ((TextView) view.findViewById(R.id.card_title)).getText().toString();
    }

    private void setSmartCharging(boolean enabled) {
        app.getSharedPreferences("screen_lock", Context.MODE_PRIVATE).edit().putBoolean("key_smart_charge_enabled", enabled).commit();
    }

    @Test
    public void theFirstCardOfTheDefaultChainThatAppliesIsShown() {
        // With nothing else set, the 2001 card heads the chain.
        assertEquals(app.getString(R.string.result_2001_title), cardTitle());

        // Turning on smart charging skips 2001 and falls to 11001.
        setSmartCharging(true);
        assertEquals(app.getString(R.string.result_11001_title), cardTitle());

        // Granting notification access as well leaves the title of the last card equal to the app
        // name.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.Listener");
        assertEquals(app.getString(R.string.app_name), cardTitle());
    }

    @Test
    public void theCloudPriorityOrdersTheChain() {
        // The priority "s003,,s001" puts the 4001 card first, and the empty entry between the
        // commas does not break parsing.
        AppTestSupport.saveCloudBean("notice_bar", "{\"splashCard\":{\"prioritysplashcard\":\"s003,,s001\"}}");
        assertEquals(app.getString(R.string.result_4001_title), cardTitle());
        // An empty priority string falls back to the default chain.
        AppTestSupport.saveCloudBean("notice_bar", "{\"splashCard\":{\"prioritysplashcard\":\"\"}}");
        assertEquals(app.getString(R.string.result_2001_title), cardTitle());
    }

    @Test
    public void noCardPastTheDailyLimitOrWithinTheInstallPeriod() {
        // A count of 4 for today gives no action, and 3 still allows the card.
        prefs.edit().putString("last_show_day", SystemUtils.getTodayDate()).putInt("show_count", 4).commit();
        assertNull(SplashCardStrategy.getInstance().getCurrentAction());
        prefs.edit().putInt("show_count", 3).commit();
        assertEquals(app.getString(R.string.result_2001_title), cardTitle());

        // On a new day the stale count of 9 does not block the card, and fetching the action
        // writes the count back as 0.
        prefs.edit().putString("last_show_day", "2000-01-01").putInt("show_count", 9).commit();
        assertEquals(app.getString(R.string.result_2001_title), cardTitle());
        assertEquals(0, prefs.getInt("show_count", -1));

        // One minute short of two days since install gives no action, while feature_switch being
        // on lets the card show anyway.
        prefs.edit().putLong("install_time", System.currentTimeMillis() - 2 * DAY + 60000).commit();
        assertNull(SplashCardStrategy.getInstance().getCurrentAction());
        app.getSharedPreferences("feature_switch", Context.MODE_PRIVATE).edit().putBoolean("switch_on", true).commit();
        assertEquals(app.getString(R.string.result_2001_title), cardTitle());
    }

    @Test
    public void theInstallPeriodStartsAtTheFirstCall() {
        // With no stored install time, the first call stores the current time and returns null.
        prefs.edit().remove("install_time").commit();
        assertNull(SplashCardStrategy.getInstance().getCurrentAction());
        assertEquals(System.currentTimeMillis(), prefs.getLong("install_time", 0), 60000);
        // The second call stays null because the period counts from the time the first call
        // stored.
        assertNull(SplashCardStrategy.getInstance().getCurrentAction());
    }
}
