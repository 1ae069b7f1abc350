/*
 * Records each payment in three places: the full pay log entry in the paydatalog store under its
 * order id, four purchase fields in the jrttpaylog store, and the FYDataLogCache queue for upload.
 * successDelData is the other half: given the JSON array of entries the server took, it removes
 * their order-id keys from paydatalog, the SharedPreferences file of that name, so only confirmed
 * orders leave the local copy.
 */
package com.android.splus.sdk.apiinterface.data;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a payment to the data center, keeps a local copy until the upload is confirmed, and
 * caches the purchase that JrttLog replays after the next login.
 */
public class FYDataLogSave {
    private static final String TAG = "FYDataLogSave";
    /**
     * Keyed by order id, which is exactly the key successDelData removes later.
     */
    private static final String PAY_DB = "paydatalog";
    private static final String JRTT_DB = "jrttpaylog";

    public void payDataLogSave(Activity activity, RechargeBean bean) {
        try {
            String orderId = bean.getZhOrderId();
            // Money becomes text once, and the same string goes into both records.
            String money = String.valueOf(bean.getMoney());
            JSONObject entry = new JSONObject();
            entry.put("logType", "pay");
            entry.put("logTime", String.valueOf(DateUtil.getUnixTime()));
            entry.put("appid", FYDataLogCache.dataLogAppid);
            entry.put("accid", FYDataLogCache.channelAccid);
            entry.put("appVersion", FYDataLogCache.getAppVersion(activity));
            entry.put("orderId", orderId);
            entry.put("money", money);
            entry.put("productId", bean.getProductId());
            entry.put("productName", bean.getProductName());
            entry.put("serverId", String.valueOf(bean.getServerId()));
            entry.put("serverName", bean.getServerName());
            entry.put("roleId", bean.getRoleId());
            entry.put("roleName", bean.getRoleName());

            SdkSaveDataUtil saveDataUtil = new SdkSaveDataUtil();
            Map<String, String> payMap = new HashMap<String, String>();
            // String.valueOf turns a null order id into the key "null".
            payMap.put(String.valueOf(orderId), entry.toString());
            saveDataUtil.saveData(activity, PAY_DB, payMap);

            Map<String, String> jrttMap = new HashMap<String, String>();
            jrttMap.put("isTure", "1");
            jrttMap.put("pname", bean.getProductName());
            jrttMap.put("pid", bean.getProductId());
            jrttMap.put("pmoney", money);
            saveDataUtil.saveData(activity, JRTT_DB, jrttMap);

            // A JSONException can only come from building the entry, so when one is thrown nothing
            // is saved or queued.
            FYDataLogCache.getInstan(activity).addDataLog(entry);
        } catch (JSONException e) {
            SDKLog.e(TAG, "payDataLogSave: " + e.getMessage());
        }
    }

    /**
     * Drops the local copies of the uploaded pay entries. {@code uploaded} is the JSON array text
     * of the confirmed entries; text that cannot be parsed is ignored.
     */
    public void successDelData(Activity activity, String uploaded) {
        JSONArray array;
        try {
            // Catches any Exception, so both null and malformed text return before the store is
            // opened.
            array = new JSONArray(uploaded);
        } catch (Exception e) {
            SDKLog.d(TAG, "successDelData: nothing to delete");
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences(PAY_DB, 0).edit();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Only pay entries with an orderId are removed; statistics entries sharing the array
            // are skipped.
            if (item != null && "pay".equals(item.optString("logType"))
                    && item.has("orderId")) {
                editor.remove(item.optString("orderId"));
                SDKLog.d(TAG, "successDelData orderId = " + item.optString("orderId"));
            }
        }
        // One commit after the loop writes every removal at once.
        editor.commit();
    }
}
