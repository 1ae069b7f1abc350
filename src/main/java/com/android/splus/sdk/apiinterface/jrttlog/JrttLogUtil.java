/*
 * Lazy singleton that forwards registration, login, logout, checkout, level and resume/pause
 * events to AppLog. Every method first checks JrttConfigInfo.isConfigured, so calls made before
 * initJrttConfig, or when the config lacks the ids, are dropped rather than queued.
 */
package com.android.splus.sdk.apiinterface.jrttlog;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.SDKLog;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;

/**
 * AppLog game events; each call does nothing unless JrttConfigInfo started AppLog.
 */
public class JrttLogUtil {
    private static final String TAG = "JrttLogUtil";
    private static JrttLogUtil instance = null;

    public static JrttLogUtil getInstance() {
        if (instance == null) {
            instance = new JrttLogUtil();
        }
        return instance;
    }

    public void setRegister() {
        if (JrttConfigInfo.isConfigured) {
            // Registration is always reported under "splus" with success true.
            GameReportHelper.onEventRegister("splus", true);
        }
    }

    public void setLogin(String uid) {
        if (JrttConfigInfo.isConfigured) {
            // The uid is set before the login event so the event is attributed to that user;
            // setLogout clears it with null.
            AppLog.setUserUniqueID(uid);
            GameReportHelper.onEventLogin("splus", true);
        }
    }

    public void setCheckout(String type, String name, String id, int num,
            boolean isVirtualCurrency, String virtualCurrency) {
        if (JrttConfigInfo.isConfigured) {
            GameReportHelper.onEventCheckOut(type, name, id, num, isVirtualCurrency,
                    virtualCurrency);
        }
    }

    public void onResume(Activity activity) {
        if (JrttConfigInfo.isConfigured) {
            AppLog.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (JrttConfigInfo.isConfigured) {
            AppLog.onPause(activity);
        }
    }

    public void setLogout() {
        if (JrttConfigInfo.isConfigured) {
            AppLog.setUserUniqueID(null);
        }
    }

    public void setUpdateLevel(String level) {
        if (JrttConfigInfo.isConfigured) {
            try {
                // Level must be whole-number text: "12" reports 12, while "12a" or null throws
                // NumberFormatException and is only logged.
                GameReportHelper.onEventUpdateLevel(Integer.parseInt(level));
            } catch (NumberFormatException e) {
                SDKLog.d(TAG, "setUpdateLevel skipped, level = " + level);
            }
        }
    }
}
