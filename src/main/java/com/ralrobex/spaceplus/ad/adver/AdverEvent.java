/*
 * Builds one analytics event for the "space_ad" table and turns it into a JSON string, and offers
 * two static lookups that map ad identifiers to the same set of row ids. A caller builds an
 * AdverEvent from page, user type, action, content and an optional order, then calls toJson.
 * getAdverPosition maps a content code and slot order to an id, and getAdIdByKey maps an AdKey to
 * an id. The two lookups agree: content "2004" with order 1 and JUNK_RESULT_AD_KEY_POSITION1 both
 * give "1018002".
 */
package com.ralrobex.spaceplus.ad.adver;

import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.tcl.framework.log.NLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告功能相关(space_ad)类
 */
public class AdverEvent extends PageEvent {

    private static final String TAG = AdverEvent.class.getSimpleName();
    private static final String TABLE_NAME = "space_ad";
    /**
     * Defaults to the empty string, so an event built with the four-argument constructor still
     * writes "order":"" in toJson.
     */
    public String mOrder = "";

    public AdverEvent(String page, String usertype, String action,
                      String content) {
        super(page, usertype, content, action);
        mName = TABLE_NAME;
        // mContent and mAction are assigned again from this constructor's own parameters, so after
        // construction they hold content and action as passed here.
        mContent = content;
        mAction = action;
    }

    public AdverEvent(String page, String usertype, String action,
                      String content, String order) {
        super(page, usertype, content, action);
        mName = TABLE_NAME;
        mOrder = order;
        mContent = content;
        mAction = action;
    }

    @Override
    public String toJson() {
        JSONObject jo = new JSONObject();
        // If a JSONException occurs, the partly filled object is still returned, and the stack
        // trace is printed only in debug builds.
        try {
            jo.put("eventname", mName);
            jo.put("page", mPage);
            jo.put("content", mContent);
            jo.put("action", mAction);
            jo.put("usertype", mUsertype);
            jo.put("order", mOrder);
        } catch (JSONException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, jo.toString());
        }
        return jo.toString();
    }

    /**
     * Any order other than 1 (0, 2, -1) selects the second id, "a007" ignores order, and an
     * unknown code yields "". A null content throws NullPointerException, since a String switch
     * calls hashCode. Example: ("8004", 2) takes the else branch and returns "1018009".
     */
    public static String getAdverPosition(String content, int order) {
        String position = "";
        switch (content)  {
            case "2004":
                if (order == 1) {
                    position = "1018002";
                } else {
                    position = "1018008";
                }
                break;
            case "8004":
                if (order == 1) {
                    position = "1018003";
                } else {
                    position = "1018009";
                }
                break;

            case "3003":
                if (order == 1) {
                    position = "1018004";
                } else {
                    position = "1018010";
                }
                break;

            case "6002":

                if (order == 1) {
                    position = "1018005";
                } else {
                    position = "1018011";
                }
                break;

            case "a007":
                position = "1018013";
                break;

            case "7007":
                if (order == 1) {
                    position = "1018006";
                } else {
                    position = "1018012";
                }
                break;

            default:
                break;
        }
        return position;
    }

    /**
     * 根据AdKey返回用户行为表对应id
     */
    public static String getAdIdByKey(AdKey key) {
        // Keys with no case here (the save power, deep save power and public space slots) fall to
        // default and return "". A null key throws NullPointerException at the switch.
        String id = "";
        switch (key)  {
            case JUNK_RESULT_AD_KEY_POSITION1:
                id = "1018002";
                break;
            case JUNK_RESULT_AD_KEY_POSITION2:
                id = "1018008";
                break;
            case CPU_RESULT_AD_KEY_POSITION1:
                id = "1018003";
                break;
            case CPU_RESULT_AD_KEY_POSITION2:
                id = "1018009";
                break;
            case BOOST_RESULT_AD_KEY_POSITION1:
                id = "1018004";
                break;
            case BOOST_RESULT_AD_KEY_POSITION2:
                id = "1018010";
                break;
            case ANTIVIRUS_RESULT_AD_KEY_POSITION1:
                id = "1018005";
                break;
            case ANTIVIRUS_RESULT_AD_KEY_POSITION2:
                id = "1018011";
                break;
            case NOTIFY_RESULT_AD_KEY_POSITION1:
                id = "1018006";
                break;
            case NOTIFY_RESULT_AD_KEY_POSITION2:
                id = "1018012";
                break;
            case SCREEN_RESULT_AD_KEY_POSITION1:
                id = "1018013";
                break;
            default:
                break;
        }
        return id;
    }
}
