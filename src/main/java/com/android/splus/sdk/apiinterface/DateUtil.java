package com.android.splus.sdk.apiinterface;

public class DateUtil {

    /**
     * Current time in seconds since the epoch.
     */
    public static long getUnixTime() {
        return System.currentTimeMillis() / 1000;
    }
}
