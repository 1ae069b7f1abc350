package com.android.splus.sdk.apiinterface.log;

/**
 * Debug switch, set from the config key isDebug at application start.
 */
public class SplusLogToServer {
    public static boolean isDebug = false;
}
