package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad service's user-action API: logs what it is given (not the real SDK). */
public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d(TAG, "init(" + context + ", " + userActionSetId + ", " + appSecretKey + ")");
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction(" + action + ")");
    }

    public static void setUserUniqueId(String uid) {
        Log.d(TAG, "setUserUniqueId(" + uid + ")");
    }
}
