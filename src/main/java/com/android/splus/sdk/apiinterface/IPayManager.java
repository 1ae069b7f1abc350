/*
 * Contract each channel class implements. PayManager obtains the implementation through that
 * class's static getInstance and forwards lifecycle, login, payment and statistics calls to it.
 * PayManager calls setInitBean first and then onCreate(Activity), so an implementation can rely on
 * having its bean by the time onCreate runs.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * The API every channel implementation offers; PayManager forwards to the one named in the config.
 */
public interface IPayManager {

    void oriderCallback();

    /**
     * Receives the same bean that PayManager also stores in InitBean.initBean.
     */
    void setInitBean(InitBean bean);

    /**
     * PayManager calls this after it has written gameid and appkey into InitBean.initBean, so the
     * implementation can read them from there too.
     */
    void init(Activity activity, Integer gameid, String appkey, InitCallBack initCallBack,
            boolean useUpdate, Integer orientation);

    /**
     * PayManager keeps this loginCallBack so that a later switchAccountSDK can reuse it.
     */
    void login(Activity activity, LoginCallBack loginCallBack);

    void exitSDK();

    void logout(Activity activity, LogoutCallBack logoutCallBack);

    void setDBUG(boolean logDbug);

    void enterUserCenter(Activity activity, LogoutCallBack logoutCallBack);

    void sendGameStatics(Activity activity, String serverId, String serverName, String roleId,
            String roleName, String level);

    void enterBBS(Activity activity);

    void creatFloatButton(Activity activity, boolean showlasttime, int align, float position);

    /**
     * PayManager forwards the activity lifecycle calls, onNewIntent and onActivityResult one to
     * one.
     */
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void recharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack);

    void rechargeByQuota(Activity activity, RechargeBean rechargeBean,
            RechargeCallBack rechargeCallBack);

    /**
     * When reached through PayManager.switchAccountSDK, the callback is the one from the last
     * login, or null if login was never called.
     */
    void switchAccount(Activity activity, LoginCallBack loginCallBack);

    void dissmissFloatButton(Activity activity);

    /**
     * PayManager.getFuctionManager returns this result as is.
     */
    FuctionManager getFuctionManager();

    /**
     * Called at the end of PayManager.onCreate, after setInitBean.
     */
    void onCreate(Activity activity);

    void AdjustGameLevelData(String level);

    void sendEnterGameStatics(Activity activity, String serverId, String serverName, String roleId,
            String roleName, String level);

    void onNewIntent(Intent intent);

    /**
     * PayManager's twelve-argument sendGameStatics reaches the channel through this overload,
     * putting its type, vipLevel and region in the state, extend1 and extend2 places.
     */
    void sendGameStatics(Activity activity, String serverId, String serverName, String roleId,
            String roleName, String level, String state, String extend1, String extend2);

    void doSdkShare(Activity activity, String title, String desc, String picture, String icon,
            String uibg, boolean isLandScape, ShareSdkCallBack shareSdkCallBack, String exthend1,
            String exthend2);

    void myCardRecharge(Activity activity, RechargeBean rechargeBean,
            RechargeCallBack rechargeCallBack);

    void level(String serverId, String userName, String level, String exthend1, String exthend2);

    void onWindowFocusChanged(boolean hasFocus);

    void bindUser();

    boolean isBindUser();

    void cSCenter(Activity activity, String roleName);

    boolean isMusicEnabled();

    boolean unlockAchievements(Activity activity, String achievementsId);

    void showAchievements(Activity activity);

    void LeaderboardsSubmitScore(Activity activity, String leaderId, long socre);

    void LeaderboardsShow(Activity activity, String leaderId);

    void selectEfunfunUser(Activity activity, XMSelectEfunfunServerCallBack efunfunServerCallBack);

    XMEfunfunServerInfo getXmEfunfunServerInfo();

    void setLoginType(String type);

    String getLoginType();

    void loginEfunfunUser(Activity activity,
            XMLoginEfunfunServerCallBack loginEfunfunServerCallBack);

    void efunfunUserServiceLogin();

    void requestExternalStoragePermission(Context context,
            SplusR2RequestPermissionCallback callback);

    void fbLoginStatus(FBLoginStatusCallback fbLoginStatusCallback);

    void onGameDataLogToServer(Context context, String jsonStr);

    void sendGameStatics(Activity activity, String type, String gameAccountId, String serverId,
            String serverName, String roleId, String roleName, String level, String vipLevel,
            String region, String extend1, String extend2);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean callADChannelMethod(Activity activity, String methodName,
            HashMap<String, String> hashMap, ADCommonADCallback adCommonADCallback);
}
