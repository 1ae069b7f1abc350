/*
 * Each method only logs under the ActionUtils tag, where the ad SDK's version reports the action
 * to its service.
 */
package com.qq.gdt.action;

import android.util.Log;

/** Stand-in for the ad service's game event helpers: logs what they are given (not the real SDK). */
public class ActionUtils {
    private static final String TAG = "ActionUtils";

    public static void onRegister(String method, boolean success) {
        Log.d(TAG, "onRegister(" + method + ", " + success + ")");
    }

    public static void onLogin(String method, boolean success) {
        Log.d(TAG, "onLogin(" + method + ", " + success + ")");
    }

    public static void onCreateRole(String roleName) {
        Log.d(TAG, "onCreateRole(" + roleName + ")");
    }

    public static void onUpdateLevel(int level) {
        Log.d(TAG, "onUpdateLevel(" + level + ")");
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
            String currency, int value, boolean success) {
        Log.d(TAG, "onPurchase(" + type + ", " + name + ", " + id + ", " + num + ", " + channel
                + ", " + currency + ", " + value + ", " + success + ")");
    }
}
