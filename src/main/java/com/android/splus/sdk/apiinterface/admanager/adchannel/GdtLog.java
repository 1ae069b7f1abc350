/*
 * Forwards the SDK's ad-tracking callbacks to the GDTAction SDK. init starts the SDK, resume
 * reports an app start, and register and login report those events. Role creation and level-up
 * arrive through sendGameStatics, and purchases are reported with the value scaled by 100. Start,
 * stop, pause and destroy do nothing here.
 */
package com.android.splus.sdk.apiinterface.admanager.adchannel;

import android.content.Context;

import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.admanager.BaseAdLogApi;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

public class GdtLog extends BaseAdLogApi {
    public GdtLog(Context mContext) {
        super(mContext);
        TAG = TAG + "gdt";
    }

    @Override
    public void init(String param1, String param2, String param3, String param4) {
        try {
            SDKLog.d(TAG, "init-> param1:" + param1 + "  param2:" + param2);
            // Only param1 and param2 are used, and any exception from the SDK's init is swallowed,
            // so a failed init gives no sign here.
            GDTAction.init(context, param1, param2);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // This runs on every resume, so each return to the foreground logs another START_APP.
        GDTAction.logAction("START_APP");
        SDKLog.d(TAG, "logAction-> ActionType.START_APP");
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
        ActionUtils.onRegister(uid, true);
        SDKLog.d(TAG, "onRegister-> uid:" + uid);
    }

    @Override
    public void onLogin(String uid) {

        GDTAction.setUserUniqueId(uid);
        ActionUtils.onLogin(uid, true);
        SDKLog.d(TAG, "onLogin-> uid:" + uid);
    }

    @Override
    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName,
            String level, String state) {
        if ("2".equals(state)) {// 创建角色
            SDKLog.d(TAG, "onCreateRole-> roleName:" + roleName);
            ActionUtils.onCreateRole(roleName);
        } else if ("4".equals(state)) {// 角色升级
            SDKLog.d(TAG, "onUpdateLevel-> level:" + level);
            // level must be a whole-number string, or NumberFormatException leaves this method,
            // since nothing here catches it.
            ActionUtils.onUpdateLevel(Integer.parseInt(level));
        }

    }

    @Override
    public void onPurchase(String productName, String productId, String roleId, String roleName,
            String level, int value) {

        // The amount sent is value times 100, with a fixed quantity of 1 and fixed type, channel
        // and currency strings; for example, value 6 is reported as 600.
        ActionUtils.onPurchase("商品", productName, productId, 1, "YC-SDK-PAY", "CNY",
                value * 100, true);
        SDKLog.d(TAG, "onPurchase-> productName:" + productName + " productId:" + productId
                + " value:" + value * 100);
    }

    @Override
    public void onDestory() {
    }

}
