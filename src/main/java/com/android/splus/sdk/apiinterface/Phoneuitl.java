package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the device that go with the SDK's requests.
 */
public class Phoneuitl {

    public static String MODE = Build.MODEL;
    public static String OSVER = Build.VERSION.RELEASE;

    /**
     * A generated device id. SdkSaveDataUtil keeps the first one, so later calls return it.
     */
    public static String getIMEI_dvo(Context context) {
        String generated = MD5Util.getMd5toLowerCase(UUID.randomUUID().toString());
        return new SdkSaveDataUtil().writeReadImeiFileToSD(context, generated);
    }

    /**
     * MAC address of the Wi-Fi connection, "" when none.
     */
    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", another lower-case type name, or "none" without an active network.
     */
    public static String GetNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return String.valueOf(info.getTypeName()).toLowerCase(Locale.US);
        } catch (Exception e) {
            return "none";
        }
    }

    public static int getHpixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWpixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Country ISO code of the SIM (else of the network), upper case; "" when unknown.
     */
    public static String getCountryZipCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm.getSimCountryIso();
            if (iso == null || "".equals(iso)) {
                iso = tm.getNetworkCountryIso();
            }
            return iso == null ? "" : iso.toUpperCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Name of the SIM operator (else of the network operator); "" when unknown.
     */
    public static String getProvidersName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getSimOperatorName();
            if (name == null || "".equals(name)) {
                name = tm.getNetworkOperatorName();
            }
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * which "1": the package name; "2": the versionName; "" otherwise or on failure.
     */
    public static String getApkPackageNameAndVersion(Context context, String which) {
        try {
            if ("1".equals(which)) {
                return context.getPackageName();
            }
            if ("2".equals(which)) {
                String name = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
                return name == null ? "" : name;
            }
        } catch (Exception e) {
            SDKLog.d("Phoneuitl", "getApkPackageNameAndVersion: " + e.getMessage());
        }
        return "";
    }
}
