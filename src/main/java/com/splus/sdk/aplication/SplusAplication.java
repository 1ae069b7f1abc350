/*
 * At process start reads splusconfig.xml once and puts its values into static state: the API base
 * url, the debug switch and the ad-log parameters, then starts the ad logger.
 */
package com.splus.sdk.aplication;

import android.app.Application;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.admanager.AdLogManager;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;

import java.util.Properties;

/**
 * Reads splusconfig.xml at start: API addresses, debug switch and ad-log setup.
 */
public class SplusAplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Properties prop = PayManager.getInstance().readXMLToPropertites(this, "splusconfig.xml");
        String apiUrl = prop.getProperty("apiUrl", "");
        APIConstants.setApiUrl(apiUrl);
        // Only the exact text "1" turns debug on; a missing key gives false.
        SplusLogToServer.isDebug = "1".equals(prop.getProperty("isDebug"));
        AdLogManager.getInstance().initAdLogParamsConfig(this, prop);
        AdLogManager.getInstance().init(AdLogManager.GDT_INIT);
    }
}
