package com.ralrobex.spaceplus.base.utils.analytics.bean;

/**
 * Base of the analytics events: one row of the table mName. Each event writes its own row in
 * toJson.
 */
public abstract class PageEvent {

    public String mName = "";
    public String mPage;
    public String mContent;
    public String mAction;
    public String mUsertype;

    public PageEvent(String page, String usertype, String content, String action) {
        mPage = page;
        mUsertype = usertype;
        mContent = content;
        mAction = action;
    }

    public abstract String toJson();
}
