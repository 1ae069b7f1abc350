/*
 * Reads splusconfig.xml through PayManager and starts the crash reporter only when buglyAppId is
 * present and not blank; the SplusLogToServer debug switch sets the reporter's debug mode.
 */
package com.android.splus.sdk.apiinterface.bugly;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Properties;

/**
 * Starts crash reporting when the config has a buglyAppId.
 */
public class TXBugly {

    public void initTXBugly(Activity activity) {
        Properties prop = PayManager.getInstance().readXMLToPropertites(activity, "splusconfig.xml");
        String buglyAppId = prop.getProperty("buglyAppId");
        // A value made only of spaces counts as missing, and the id is trimmed before use.
        if (buglyAppId != null && !"".equals(buglyAppId.trim())) {
            CrashReport.initCrashReport(activity.getApplicationContext(), buglyAppId.trim(),
                    SplusLogToServer.isDebug);
        }
    }
}
