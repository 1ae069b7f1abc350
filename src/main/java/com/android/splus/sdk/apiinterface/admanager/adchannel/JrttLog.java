/*
 * Forwards the SDK's ad-tracking callbacks to the AppLog SDK, mostly through GameReportHelper.
 * init builds an InitConfig from the first two parameters, register and login report events,
 * level-ups arrive through sendGameStatics, and purchases are reported unscaled. Login also sets
 * the user id and, five seconds later, replays a purchase saved in the jrttpaylog store, then
 * clears that store. Destroy clears the user id.
 */
package com.android.splus.sdk.apiinterface.admanager.adchannel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;
import com.android.splus.sdk.apiinterface.admanager.BaseAdLogApi;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

public class JrttLog extends BaseAdLogApi {
    public JrttLog(Context mContext) {
        super(mContext);
        TAG = TAG + "jrtt";
    }

    @Override
    public void init(String param1, String param2, String param3, String param4) {
        try {
            SDKLog.d(TAG, "init-> param1:" + param1 + "  param2:" + param2);

            // Only param1 and param2 feed the config, and any failure is only logged.
            final InitConfig config = new InitConfig(param1, param2);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            AppLog.setEnableLog(true);
            AppLog.init(context, config);
            SDKLog.d(TAG, "AppLog.init()");
        } catch (Exception e) {
            SDKLog.d(TAG, "init-> e.getMessage:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRegister(String uid) {
        GameReportHelper.onEventRegister(uid, true);
        SDKLog.d(TAG, "onEventRegister-> uid:" + uid);
    }

    @Override
    public void onLogin(String uid) {
        try {
            GameReportHelper.onEventLogin(uid, true);
            // 设置用户唯一标示
            AppLog.setUserUniqueID(uid);
            SDKLog.d(TAG, "onEventLogin-> uid:" + uid);
            // Any message fires sendPurchaseHandler, so this replays the cached purchase after
            // 5000 ms. If the login event or setting the id throws, the exception is swallowed and
            // this line is never reached.
            sendPurchaseHandler.sendEmptyMessageDelayed(1, 5000);
        } catch (Exception e) {
        }
    }

    @Override
    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName,
            String level, String state) {
        if ("4".equals(state)) {// 角色升级
            SDKLog.d(TAG, "onEventUpdateLevel-> level:" + level);
            // level must be a whole-number string, or NumberFormatException leaves this method.
            // State 2 (role creation) is not reported by this channel.
            GameReportHelper.onEventUpdateLevel(Integer.parseInt(level));
        }

    }

    @Override
    public void onPurchase(String productName, String productId, String roleId, String roleName,
            String level, int value) {
        try {
            SDKLog.d(TAG, "onEventPurchase: productName :" + productName + "  productId:"
                    + productId + " value:" + value);
            // value is passed as is, so 6 stays 6, with an empty product-type string and a
            // quantity of 1. Exceptions are swallowed.
            GameReportHelper.onEventPurchase(productName, "", productId, 1, "11wanPay", "RMB", true,
                    value);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestory() {
        // 注销当前用户的唯一标示
        AppLog.setUserUniqueID(null);
        SDKLog.d(TAG, "onDestory 注销:setLogout:");
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates JrttLog. Because dispatchMessage is overridden, every message, whatever its
     * what, runs sendPurchaseData.
     */
    Handler sendPurchaseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            sendPurchaseData();
        }
    };

    /**
     * 发送内购数据缓存
     */
    private void sendPurchaseData() {
        SdkSaveDataUtil saveDataUtil = new SdkSaveDataUtil();
        if (context != null) {
            String localDbName = "jrttpaylog";
            String isTure = saveDataUtil.getData(context, localDbName, "isTure");
            SDKLog.d(TAG, "isTure = " + isTure);
            // Only isTure equal to "1" marks a saved purchase; any other value replays nothing.
            if ("1".equals(isTure)) {
                String pname = saveDataUtil.getData(context, localDbName, "pname");
                String pid = saveDataUtil.getData(context, localDbName, "pid");
                String pmoney = saveDataUtil.getData(context, localDbName, "pmoney");
                // pmoney must parse as a float. It is cast to int, which truncates, so "6.90"
                // becomes 6, and it is then replayed through onPurchase with empty role and level.
                float payMoneyfl = Float.parseFloat(pmoney);
                int payMoney = (int) payMoneyfl;
                onPurchase(pname, pid, "", "", "", payMoney);
                SDKLog.d(TAG, "jrtt  setPurchase " + pname + "  " + pid + "  " + pmoney);
            } else {
                SDKLog.d(TAG, "jrtt no setPurchase");
            }
            // This runs after either branch, so the store is cleared whether or not a purchase was
            // replayed.
            saveDataUtil.deleteData(context, localDbName);
            SDKLog.d(TAG, "delete cache");
        }
    }

}
