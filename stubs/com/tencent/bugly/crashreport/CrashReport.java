package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Stand-in for the crash-report service: logs what it is given (not the real SDK). */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d(TAG, "initCrashReport(" + context + ", " + appId + ", " + isDebug + ")");
    }
}
