/*
 * Posts the stored LimitBean to the limit server with an MD5 sign and reads the JSON answer. Code
 * 1 lets the player go on; any other code shows a modal dialog with the server's msg, and its OK
 * button finishes the activity. setLimitBean must be called before checkSdkInfo, which otherwise
 * does nothing. A network error or a null answer is only logged or ignored, so the player is let
 * through.
 */
package com.android.splus.sdk.apiinterface.limit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.LoginParser;
import com.android.splus.sdk.apiinterface.MD5Util;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.RequestModel;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the limit server after login whether this player may play; a refusal shows the server's
 * message and its only button closes the activity.
 */
public class CheckLoginTOffline {
    private static final String TAG = "CheckLoginTOffline";
    private static CheckLoginTOffline instance = null;
    private LimitBean limitBean;

    /**
     * The static instance keeps the bean between calls for the life of the process.
     */
    public static CheckLoginTOffline getInstant() {
        if (instance == null) {
            instance = new CheckLoginTOffline();
        }
        return instance;
    }

    public LimitBean getLimitBean() {
        return limitBean;
    }

    public void setLimitBean(LimitBean limitBean) {
        this.limitBean = limitBean;
    }

    public void checkSdkInfo(final Activity activity) {
        // Reads the field once into a local, so one call works with a single bean even if
        // setLimitBean runs meanwhile.
        LimitBean bean = limitBean;
        if (bean == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", bean.getAppid());
        params.put("partner", bean.getPartner());
        params.put("imei", bean.getImei());
        params.put("time", bean.getTime());
        params.put("uid", bean.getUid());
        // The sign is the lower-case MD5 of appid, partner, imei, time, uid and appkey joined in
        // that order with no separator; appkey goes only into the sign and is never posted as a
        // parameter, and a null field joins as the text "null".
        params.put("sign", MD5Util.getMd5toLowerCase(bean.getAppid() + bean.getPartner()
                + bean.getImei() + bean.getTime() + bean.getUid() + bean.getAppkey()));
        NetHttpUtil.getDataFromServerPOST(activity, new RequestModel(APIConstants.LIMIT_URL,
                params, new LoginParser()), new NetHttpUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject result) {
                // optInt gives 0 when code is missing or not a number, so such an answer counts as
                // a refusal and shows the dialog.
                if (result == null || result.optInt("code") == 1) {
                    return;
                }
                SDKLog.d(TAG, "limited: " + result);
                // setCancelable(false) stops Back and outside taps from dismissing the dialog; a
                // missing msg shows an empty message.
                new AlertDialog.Builder(activity)
                        .setMessage(result.optString("msg"))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        activity.finish();
                                    }
                                })
                        .show();
            }

            @Override
            public void callbackError(String error) {
                // Errors are only logged, so a failed check never blocks the player.
                SDKLog.d(TAG, "limit check error: " + error);
            }
        });
    }
}
