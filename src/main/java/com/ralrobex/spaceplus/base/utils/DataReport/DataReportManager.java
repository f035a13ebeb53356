package com.ralrobex.spaceplus.base.utils.DataReport;

import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.tcl.framework.log.NLog;

/**
 * Hands each analytics event on, one JSON line an event, to the app's log under this tag.
 */
public class DataReportManager {

    private static final String TAG = "DataReport";
    private static DataReportManager instance;

    public static synchronized DataReportManager getInstance() {
        if (instance == null) {
            instance = new DataReportManager();
        }
        return instance;
    }

    public void report(PageEvent event) {
        NLog.i(TAG, event.toJson());
    }
}
