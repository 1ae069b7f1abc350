package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service's AppLog: logs what it is given (not the real SDK). */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable) {
        Log.d(TAG, "setEnableLog(" + enable + ")");
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init(" + context + ", " + config + ")");
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID(" + id + ")");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume(" + context + ")");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause(" + context + ")");
    }
}
