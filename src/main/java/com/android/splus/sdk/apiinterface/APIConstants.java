package com.android.splus.sdk.apiinterface;

/**
 * Addresses of the splus API. They are set from the config key apiUrl when the application starts.
 */
public class APIConstants {

    public static String LOGIN_URL = "";
    public static String PAY_URL = "";
    public static String GAMESTATICS_URL = "";
    public static String DATA_LOG_URL_API = "";
    public static String DATA_LOG_URL_TIME = "";
    public static String LIMIT_URL = "";

    public static void setApiUrl(String apiUrl) {
        LOGIN_URL = apiUrl + "/login";
        PAY_URL = apiUrl + "/pay";
        GAMESTATICS_URL = apiUrl + "/gamestatics";
        DATA_LOG_URL_API = apiUrl + "/datalog";
        DATA_LOG_URL_TIME = apiUrl + "/time";
        LIMIT_URL = apiUrl + "/limit";
    }
}
