/*
 * Checks, under Robolectric, which Intent a recommend card's doAction returns for its target.
 * Feature cards from DisplayFactory give an action aimed at the app's own package. Web addresses
 * give ACTION_VIEW with that address. Package names give the package's launcher activity once the
 * shadow package manager lists one. Setting and permission cards, and any card on a finished
 * activity, must give null.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrobex.spaceplus.util.ResultTargets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendDisplayBeanTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own set-up
     * activity and the finish() in one test leaves the other untouched.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets only the target on a fresh card, so what doAction returns here rests on the target
     * string.
     */
    private static RecommendDisplayBean card(String target) {
        RecommendDisplayBean card = new RecommendDisplayBean();
        card.target = target;
        return card;
    }

    @Test
    public void aCardsClickOpensItsTarget() {
        Intent feature = DisplayFactory.resultCardBean9001().doAction(activity);
        assertEquals(ResultTargets.CardTarget.APP_MANAGER, feature.getAction());
        assertEquals(activity.getPackageName(), feature.getPackage());

        Intent link = card("https://apps.example/app").doAction(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.example/app", link.getDataString());

        // Before a launcher entry is registered, a package-name target resolves to no activity and
        // gives null.
        assertNull(card("com.other.app").doAction(activity));
        ComponentName launcher = new ComponentName("com.other.app", "com.other.app.Main");
        // Registers the activity and a MAIN/LAUNCHER filter for it, which the card's launch intent
        // then resolves to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, card("com.other.app").doAction(activity).getComponent());
    }

    @Test
    public void settingAndPermissionCardsAndFinishingActivitiesGetNoIntent() {
        assertNull(DisplayFactory.resultCardBean4001().doAction(activity));
        assertNull(DisplayFactory.resultCardBean5001(1024).doAction(activity));
        // Finishing comes last on purpose: once the activity is finished, even the feature card
        // that gave an intent in the other test must get null.
        activity.finish();
        assertNull(DisplayFactory.resultCardBean9001().doAction(activity));
    }
}
