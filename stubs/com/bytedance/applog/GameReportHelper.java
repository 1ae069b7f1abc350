/*
 * Each method only logs its arguments under the GameReportHelper tag, where the SDK's helper
 * reports the event through AppLog.
 */
package com.bytedance.applog;

import android.util.Log;

/** Stand-in for the analytics service's game event helpers: logs what they are given (not the real SDK). */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean success) {
        Log.d(TAG, "onEventRegister(" + method + ", " + success + ")");
    }

    public static void onEventLogin(String method, boolean success) {
        Log.d(TAG, "onEventLogin(" + method + ", " + success + ")");
    }

    public static void onEventUpdateLevel(int level) {
        Log.d(TAG, "onEventUpdateLevel(" + level + ")");
    }

    public static void onEventPurchase(String type, String name, String id, int num,
            String channel, String currency, boolean success, int amount) {
        Log.d(TAG, "onEventPurchase(" + type + ", " + name + ", " + id + ", " + num + ", "
                + channel + ", " + currency + ", " + success + ", " + amount + ")");
    }

    public static void onEventCheckOut(String type, String name, String id, int num,
            boolean isVirtualCurrency, String virtualCurrency) {
        Log.d(TAG, "onEventCheckOut(" + type + ", " + name + ", " + id + ", " + num + ", "
                + isVirtualCurrency + ", " + virtualCurrency + ")");
    }
}
