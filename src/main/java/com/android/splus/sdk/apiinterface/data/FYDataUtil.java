package com.android.splus.sdk.apiinterface.data;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds data-center log entries for game statistics and hands them to FYDataLogCache.
 */
public class FYDataUtil {
    private static final String TAG = "FYDataUtil";

    /** Last game account id and vip level reported; null until the first report. */
    public static String mAccountId;
    public static String mVipLevel;
    /** Whether pay data is logged, as the pay server's answer says. */
    public static boolean isSendrecharge = false;
    public static RechargeBean rechargeBean;

    public void sendGameStatics(Activity activity, String type, String gameAccountId,
            String serverId, String serverName, String roleId, String roleName, String level,
            String vipLevel, String region, String extend1, String extend2) {
        mAccountId = gameAccountId;
        mVipLevel = vipLevel;
        try {
            JSONObject entry = new JSONObject();
            entry.put("logType", logTypeOf(type));
            entry.put("logTime", String.valueOf(DateUtil.getUnixTime()));
            entry.put("gameAccountId", gameAccountId);
            entry.put("serverId", serverId);
            entry.put("serverName", serverName);
            entry.put("roleId", roleId);
            entry.put("roleName", roleName);
            entry.put("level", level);
            entry.put("vipLevel", vipLevel);
            entry.put("region", region);
            entry.put("extend1", extend1);
            entry.put("extend2", extend2);
            entry.put("appid", FYDataLogCache.dataLogAppid);
            entry.put("accid", FYDataLogCache.channelAccid);
            entry.put("appVersion", FYDataLogCache.getAppVersion(activity));
            FYDataLogCache.getInstan(activity).addDataLog(entry);
        } catch (JSONException e) {
            SDKLog.e(TAG, "sendGameStatics: " + e.getMessage());
        }
    }

    /** Maps the numeric statistics type to the data-center log type; other types stay as given. */
    private static String logTypeOf(String type) {
        if ("1".equals(type)) {
            return "enterGame";
        } else if ("2".equals(type)) {
            return "createRole";
        } else if ("3".equals(type)) {
            return "register";
        } else if ("4".equals(type)) {
            return "levelUp";
        } else if ("8".equals(type)) {
            return "online";
        }
        return type;
    }
}
