/*
 * Checks the ad event's JSON row and how page codes, orders and ad keys map to position ids.
 */
package com.ralrobex.spaceplus.ad.adver;

import static org.junit.Assert.assertEquals;

import com.ralrobex.spaceplus.ad.adver.ad.AdKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdverEventTest {

    @Test
    public void toJsonWritesEveryFieldUnderTheAdTable() throws Exception {
        // Parses the JSON text back so each field is checked by name; the event name is fixed
        // whatever the arguments.
        JSONObject row = new JSONObject(new AdverEvent("p", "u", "0001", "0,12,", "1018002").toJson());
        assertEquals("space_ad", row.getString("eventname"));
        assertEquals("p", row.getString("page"));
        assertEquals("u", row.getString("usertype"));
        assertEquals("0001", row.getString("action"));
        assertEquals("0,12,", row.getString("content"));
        assertEquals("1018002", row.getString("order"));
        // The four-argument event has no order and writes an empty string for it.
        assertEquals("", new JSONObject(new AdverEvent("", "", "0000", "0,,").toJson()).getString("order"));
    }

    @Test
    public void positionIdsFollowThePageAndOrder() {
        // Order 1 and order 0 of the same page give different ids.
        assertEquals("1018002", AdverEvent.getAdverPosition("2004", 1));
        assertEquals("1018008", AdverEvent.getAdverPosition("2004", 0));
        assertEquals("1018013", AdverEvent.getAdverPosition("a007", 2));
        // A page code with no mapping gives an empty id rather than failing.
        assertEquals("", AdverEvent.getAdverPosition("9999", 1));
        assertEquals("1018011", AdverEvent.getAdIdByKey(AdKey.ANTIVIRUS_RESULT_AD_KEY_POSITION2));
        assertEquals("1018013", AdverEvent.getAdIdByKey(AdKey.SCREEN_RESULT_AD_KEY_POSITION1));
        // The public slot key has no position id.
        assertEquals("", AdverEvent.getAdIdByKey(AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1));
    }
}
