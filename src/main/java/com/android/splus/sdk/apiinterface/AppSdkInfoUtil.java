package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Map;

/**
 * Versions and names of the SDK and the game, and a small preferences store.
 */
public class AppSdkInfoUtil {

    public static final String SDK_VERSION = "1.0.0";

    /**
     * The SDK version; the same for every partner.
     */
    public static String getSDKVersion(Context context, String partner) {
        return SDK_VERSION;
    }

    /**
     * versionName of the game, "" when unknown.
     */
    public static String getGameVersion(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    /**
     * The application label, "" when unknown.
     */
    public static String getGameName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores String.valueOf of each value under its key in the preferences file name.
     */
    public static void saveSharedPreferences(Context context, String name, Map<String, Object> map) {
        SharedPreferences.Editor editor = getSharedPreferences(context, name).edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
