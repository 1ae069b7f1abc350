/*
 * Reads splusconfig.xml and, only when both jrttLogAppId and jrttLogAppName are non-empty, starts
 * AppLog with them and sets isConfigured, which JrttLogUtil checks before every report. It must
 * run before any JrttLogUtil call for that call to report anything.
 */
package com.android.splus.sdk.apiinterface.jrttlog;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import java.util.Properties;

/**
 * Starts AppLog when the config holds jrttLogAppId and jrttLogAppName.
 */
public class JrttConfigInfo {
    private static final String TAG = "JrttConfigInfo";

    /** True once AppLog was started from the config; JrttLogUtil reports only then. */
    static boolean isConfigured = false;

    public static void initJrttConfig(Activity activity) {
        Properties prop = PayManager.getInstance().readXMLToPropertites(activity, "splusconfig.xml");
        // Missing keys default to "", so an absent key and an empty value both stop the setup.
        String appId = prop.getProperty("jrttLogAppId", "");
        String appName = prop.getProperty("jrttLogAppName", "");
        if ("".equals(appId) || "".equals(appName)) {
            SDKLog.d(TAG, "jrtt log not configured");
            return;
        }
        InitConfig config = new InitConfig(appId, appName);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // AppLog's own logging follows the SDK debug switch, which SplusAplication sets from
        // isDebug at start.
        AppLog.setEnableLog(SplusLogToServer.isDebug);
        AppLog.init(activity.getApplicationContext(), config);
        // Set only after AppLog.init returns, so if init throws, reports stay off.
        isConfigured = true;
        SDKLog.d(TAG, "AppLog.init appId = " + appId);
    }
}
