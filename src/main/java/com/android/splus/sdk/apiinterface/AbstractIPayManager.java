/*
 * Runs this SDK's own backend login and order creation after a partner login, and forwards
 * lifecycle and game events to logging and ad helpers. loginSuccessSplus builds signed parameters,
 * keeps them in the params field and posts them to the login URL; mLogindataCallback either fills
 * the account fields and hands a live UserAccount to the LoginCallBack, or opens a dialog whose
 * button resends the same params. getSplusRecharge posts a signed order request, and
 * parseSplusJson turns the answer into an order id, "-1" or an empty string. sendGameStatics
 * records role data that onStop needs to report online time measured from startTime and the
 * loginTime fetched by getLoginTime. The activity field must be set by loginSuccessSplus or
 * getSplusRecharge before the progress dialog can be closed or the H5 pay page opened.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.android.splus.sdk.apiinterface.admanager.AdLogManager;
import com.android.splus.sdk.apiinterface.bugly.TXBugly;
import com.android.splus.sdk.apiinterface.config.SplusLanguage;
import com.android.splus.sdk.apiinterface.data.FYDataLogCache;
import com.android.splus.sdk.apiinterface.data.FYDataLogSave;
import com.android.splus.sdk.apiinterface.data.FYDataUtil;
import com.android.splus.sdk.apiinterface.h5pay.YhyH5PayActivity;
import com.android.splus.sdk.apiinterface.jrttlog.JrttConfigInfo;
import com.android.splus.sdk.apiinterface.jrttlog.JrttLogUtil;
import com.android.splus.sdk.apiinterface.limit.CheckLoginTOffline;
import com.android.splus.sdk.apiinterface.limit.LimitBean;
import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractIPayManager implements IPayManager {

    public static final String TAG = "11WAN_LOG";
    /**
     * Static, so it is shared by every instance; only the nine-argument sendGameStatics writes it.
     */
    public static String mserverId = "";
    protected ProgressDialog mProgressDialog;
    /**
     * Replaced by a new anonymous UserAccount on each successful backend login; getSplusRecharge
     * falls back to InitBean.initBean.mChangeLoginUserModel while it is null.
     */
    protected UserAccount mUserModel = null;
    /**
     * Holds the previous login's uid until the next success, which is how a switch of account is
     * detected before the field is overwritten.
     */
    protected String mUid = "";
    protected boolean isSwitchAccount = false;
    protected String mPassport = "";
    protected String mSessionid = "";
    protected String mTimestamp = "";
    protected String mSign = "";
    protected String mPartner_Uid = "";
    protected String mChanelId = "";
    protected String mChanelLable = "";
    protected String mChanelName = "";
    protected String partnerUserName = "";
    protected JSONObject weixinUserInfo = null;
    protected String mGuid = "";
    /**
     * Compared with "1" after login to choose between register events and login events.
     */
    protected String isNewUser = "0";
    protected LoginCallBack mLoginCallBack = null;
    private FuctionManager fuctionManager = null;
    private LoginExtCallBack mLoginExtCallBack = null;
    /**
     * Only decides whether the long user-model line is written to the debug log; loginSuccess is
     * called either way.
     */
    private boolean isLoginCallback = false;
    private Map<String, String> loginExParams = null;
    private Map<String, String> rechargeParams = null;
    LoginFailrCallBack loginFailrCallBack = null;
    private String goodsID = "";
    private int screenType = 1;
    /**
     * When true, each successful login stores the partner uid under the key "puid" in the
     * "splustest" shared preferences.
     */
    protected boolean isTestSavePuid = false;
    /**
     * Starts true, so onWindowFocusChanged reports no cancelled login unless a subclass clears it.
     */
    protected boolean isSdkLoginCanle = true;
    /**
     * A null value means the request goes to APIConstants.LOGIN_URL; the same test picks the URL
     * for the first request and for each retry from the failure dialog.
     */
    private String mPexLogin_Url = null;
    /**
     * A null value means APIConstants.PAY_URL; a non-null value also makes parseSplusJson return
     * the whole response text instead of the order id.
     */
    private String mPexPay_Url = null;
    RechargeOriderCallBack mOriderCallBack = null;
    /**
     * Reset to empty at the start of each recharge and set by parseSplusJson once an answer with
     * code 1 and a data object is read.
     */
    String mOride = "";
    /**
     * The last login request body; the retry button in showFailrAlertDialog posts this map again,
     * so it must be set before any failure dialog can appear.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Counts retries started from the failure dialog. The first request plus five retries can
     * fail; the sixth failure, seen with failNum at 5, goes to loginFaile with 8002 and resets the
     * count, as does any success.
     */
    private int failNum = 0;
    /**
     * Holds the full request URL with parameters of the last login, order or statistics call,
     * built only for logging.
     */
    private String logRequestUrl = "";
    /**
     * Handles both the first login answer and every retry, because the dialog button passes this
     * same object back to NetHttpUtil.
     */
    private NetHttpUtil.DataCallback<JSONObject> mLogindataCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject response) {
            SDKLog.d(TAG, "splus 登陆后回调1");
            // The spinner is closed and isSplusLoginBack set before the answer is read, so the
            // focus check in onWindowFocusChanged no longer reports a cancel.
            closeProgressDialog();
            isSplusLoginBack = true;
            SDKLog.d(TAG, "splus 登陆后回调:" + response);
            try {
                // optInt gives 0 for a missing or non-numeric code, so such answers take the
                // failure branch.
                if (response != null && response.optInt("code") == 1) {
                    failNum = 0;
                    // Kept in the field so getLoginData can hand the raw login data to subclasses.
                    data = response.optJSONObject("data");
                    JSONObject extJson = data.optJSONObject("ext");
                    if (extJson != null) {
                        if (mLoginExtCallBack != null) {
                            mLoginExtCallBack.callBackExt(extJson);
                        }
                    }
                    // Read before mUid is overwritten. With mUid "" the result is false; from "a"
                    // to "b" it is true; from "a" to "a" it is false.
                    String newUid = data.optString("uid");
                    if (mUid != null && !"".equals(mUid) && !mUid.equals(newUid)) {
                        isSwitchAccount = true;
                    } else if (mUid.equals(newUid)) {
                        isSwitchAccount = false;
                    } else {
                        isSwitchAccount = false;
                    }

                    mUid = data.optString("uid");
                    FYDataLogCache.channelAccid = mUid;
                    // A non-empty uid starts the online-time clock in seconds and fetches server
                    // time in the background for the later onStop report.
                    if (mUid != null && !"".equals(mUid)) {
                        startTime = DateUtil.getUnixTime();
                        SDKLog.d(TAG, "login startTime=" + startTime);
                        // 获取服务器时间
                        getLoginTime(activity);
                    }
                    mPassport = data.optString("username");
                    mSessionid = data.optString("sessionID");
                    mTimestamp = data.optString("timestamp");
                    mSign = data.optString("sign");
                    mPartner_Uid = data.optString("partner_uid");

                    // The partner value is read as an int and turned into text, so a missing key
                    // gives "0" and a non-numeric one also gives "0".
                    if (data.has("partner")) {
                        mChanelId = String.valueOf(data.optInt("partner"));
                    } else {
                        mChanelId = "0";
                    }

                    // Missing channel label and name fall back to "test", and a missing partner
                    // user name to an empty string.
                    if (data.has("partnerCode")) {
                        mChanelLable = data.optString("partnerCode");
                    } else {
                        mChanelLable = "test";
                    }
                    if (data.has("partnerName")) {
                        mChanelName = data.optString("partnerName");
                    } else {
                        mChanelName = "test";
                    }
                    if (data.has("partnerUserName")) {
                        partnerUserName = data.optString("partnerUserName");
                    } else {
                        partnerUserName = "";
                    }
                    if (data.has("isNewUser")) {
                        isNewUser = data.optString("isNewUser");
                    } else {
                        isNewUser = "0";
                    }

                    // The getters read the enclosing fields each time they are called, so a model
                    // handed out earlier shows the values of any later login.
                    mUserModel = new UserAccount() {

                        @Override
                        public String getUserUid() {
                            return mUid;
                        }

                        @Override
                        public boolean isSwitchAccount() {
                            return isSwitchAccount;
                        }

                        @Override
                        public String getUserName() {
                            return mPassport;
                        }

                        @Override
                        public String getSession() {
                            return mSessionid;
                        }

                        @Override
                        public String getPartner_Uid() {
                            return mPartner_Uid;
                        }

                        @Override
                        public String getTimestamp() {
                            return mTimestamp;
                        }

                        @Override
                        public String getSign() {
                            return mSign;
                        }

                        @Override
                        public String getChannelId() {
                            return mChanelId;
                        }

                        @Override
                        public String getChannelLable() {
                            return mChanelLable;
                        }

                        @Override
                        public String getChannelName() {
                            return mChanelName;
                        }

                        @Override
                        public String getPartnerUserName() {
                            return partnerUserName;
                        }

                        @Override
                        public JSONObject getWeiXinUserInfo() {
                            return weixinUserInfo;
                        }

                        @Override
                        public String getGuid() {
                            return mGuid;
                        }

                    };
// Test hook: saves the partner uid to shared preferences when isTestSavePuid is set.
if(isTestSavePuid){
    Map<String,Object> map = new HashMap<String, Object>();
    map.put("puid",mPartner_Uid);
    SDKLog.d(TAG, "mPartner_Uid:"+mPartner_Uid);
    AppSdkInfoUtil.saveSharedPreferences(activity, "splustest",map);
}
                    SDKLog.d(TAG, "Splus login ---->登陆成功跳转页面");

                    // A new account sends statistics type "3" on the UI thread and register
                    // events; any other value sends login events for the uid.
                    if ("1".equals(isNewUser)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SDKLog.d(TAG, "isNewUser = 1 发送账号新增数据到数据中心~~~");

                                PayManager.getInstance().sendGameStatics(activity,
                                        "3", mUid, "", "", "", "", "0", "",
                                        "0", "", "3");
                            }
                        });
                        JrttLogUtil.getInstance().setRegister();
                        AdLogManager.getInstance().onRegister(mUid);
                    } else {
                        JrttLogUtil.getInstance().setLogin(mUid);
                        AdLogManager.getInstance().onLogin(mUid);
                    }

                    // The offline-limit helper always learns the new uid, but checkSdkInfo runs
                    // only when this login did not switch from another account.
                    CheckLoginTOffline.getInstant().getLimitBean().setUid(mUid);
                    if (!isSwitchAccount) {
                        CheckLoginTOffline.getInstant().checkSdkInfo(activity);
                    }


                    SDKLog.d(TAG, "sdk isSwitchAccount = " + mUserModel.isSwitchAccount());
                    SDKLog.d(TAG, "sdk uid = " + mUserModel.getUserUid());
                    SDKLog.d(TAG, "sdk wxUserInfo = " + mUserModel.getWeiXinUserInfo());
                    SDKLog.d(TAG, "sdk login callback = " + (mLoginCallBack == null) + " " + isLoginCallback);
                    // isLoginCallback only silences this log line; the callback below does not
                    // depend on it.
                    if (mLoginCallBack != null && !isLoginCallback) {
                        SDKLog.d(TAG, "sdk call cp userModel " + mUserModel.getChannelId() + " " + mUserModel.getChannelLable() + " "
                                + mUserModel.getChannelName() + " " + mUserModel.getGuid() + " " + mUserModel.getPartner_Uid() + " " + mUserModel.getPartnerUserName()
                                + " " + mUserModel.getSession() + " " + mUserModel.getSign() + " " + mUserModel.getTimestamp() + " " + mUserModel.getUserName()
                                + " " + mUserModel.getUserUid() + " " + mUserModel.getWeiXinUserInfo());
                    }
                    // The CP's callback receives the model after all fields, events and the limit
                    // check have been handled.
                    mLoginCallBack.loginSuccess(mUserModel);

                } else {
                    // Failure path: the raw answer is logged, and either the user is offered a
                    // retry or, after five retries, the callback gets the failure.
                    SDKLog.d(TAG,"Splus login ---->登陆失败回调");
                    // A null answer fails like one without a code.
                    if (response == null) {
                        response = new JSONObject();
                    }
                    // At 5, the retry chain ends: the count resets and the CP gets 8002 with the
                    // answer's code, so a later login starts counting from zero.
                    if (failNum == 5) {
                        failNum = 0;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8002, "code: " + response.optInt("code"));
                        }
                        sdkLoginLog(response.toString());
                    } else {
                        SDKLog.d(TAG, "faile ---------------");
                        sdkLoginLog(response.toString());
                        // The server's msg text is shown; the dialog's button increments failNum
                        // and posts the saved params again.
                        showFailrAlertDialog(activity, response.optString("msg"));
                    }
                }

            } catch (Exception e) {
                // An exception while reading a successful answer is handled like a refused answer,
                // with the same retry count.
                e.printStackTrace();
                SDKLog.d(TAG, "sdk login callback execption " + e.getMessage());
                if(failNum == 5){
                    failNum = 0;
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaile(8002, "code: " + response.optInt("code"));
                    }
                    sdkLoginLog(response.toString());
                }else{
                    SDKLog.d(TAG,"faile ---------------");
                    showFailrAlertDialog(activity, response.optString("msg"));
                    sdkLoginLog(response.toString());
                }
            }
        }

        @Override
        public void callbackError(String error) {
            // A transport error also marks the login as answered, so a focus change during the
            // retry dialog reports no cancel.
            isSplusLoginBack = true;
            closeProgressDialog();
            SDKLog.d(TAG, "callbackError(String error):" + error);
            // Same five-retry rule as a refused answer, but the error text itself is logged, shown
            // and passed in the failure message.
            if(failNum == 5){
                failNum = 0;
                sdkLoginLog(error);
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaile(8002, "code: " + error);
                }
            }else{
                SDKLog.d(TAG,"faile ---------------");
                sdkLoginLog(error);
                showFailrAlertDialog(activity, error);
            }

        }
    };
    /**
     * The data object of the last successful login, returned by getLoginData.
     */
    private JSONObject data;
    Activity activity;
    /**
     * Created once, on first use, and reused; each failure resets its title, message and button
     * before showing again.
     */
    AlertDialog.Builder builder = null;

    /**
     * Unix seconds when the current session began; onStop reports nothing while it is 0.
     */
    long startTime = 0;
    /**
     * Server time as digits, written by the background thread in getLoginTime; "0" blocks the
     * onStop report.
     */
    String loginTime = "0";
    /**
     * Set by onStop so the next onStart restarts the session clock instead of counting the time
     * spent in the background.
     */
    boolean endAfter = false;
    /**
     * Created on the first nine-argument sendGameStatics call; onStop needs its server and role
     * ids.
     */
    GameRoleInfo gameRoleInfo = null;
    /**
     * True once the backend login request is sent or answered; setLoginCallBack clears it to start
     * a new watch.
     */
    protected boolean isSplusLoginBack = false;
    /**
     * Set by setLoginCallBack and cleared after a cancel is reported, so onWindowFocusChanged
     * reports at most once per login start.
     */
    protected boolean isStartSdkLogined = false;

    /**
     * A non-empty value is added to every later order request as goodsID until it is changed.
     */
    public void setgoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    /**
     * The caller's map is kept by reference, so later edits to that map show up in the next login
     * request.
     */
    public void loginSetParams(Map<String, String> paramsMap) {
        loginExParams = paramsMap;
    }

    /**
     * Applied after all built fields, so a key here replaces the value the order request would
     * otherwise send; values are turned into text.
     */
    public void rechargeSetParams(Map<String, String> paramsMap) {
        rechargeParams = paramsMap;
    }

    public void setPexLogin_Url(String loginUrl) {
        this.mPexLogin_Url = loginUrl;
    }

    public void setPexPayUrl(String payUrl) {
        this.mPexPay_Url = payUrl;
    }

    /**
     * Arms cancel detection: from now, regaining window focus before the backend login starts is
     * reported as a cancelled login.
     */
    public void setLoginCallBack(LoginCallBack mLoginCallBack) {
        this.mLoginCallBack = mLoginCallBack;
        isStartSdkLogined = true;
        isSplusLoginBack = false;
    }

    @Deprecated
    public void setLoginFailrCallBack(LoginFailrCallBack loginFailrCallBack) {
        this.loginFailrCallBack = loginFailrCallBack;
    }

    /**
     * Stores the extension callback that receives the ext object of a login answer, and the flag
     * that only affects logging.
     */
    public void setLoginExtCallBack(LoginExtCallBack loginExtCallBack,
                                    boolean isLoginCallback) {
        this.mLoginExtCallBack = loginExtCallBack;
        this.isLoginCallback = isLoginCallback;
    }

    @Deprecated
    public void setmUserModel(UserAccount mUserModel) {
        this.mUserModel = mUserModel;
    }

    /**
     * Builds and posts a signed order request; the answer goes through parseSplusJson, and a real
     * order id reaches oriderCallBack. A null bean or a bean without InitBean sends nothing and
     * calls no callback.
     */
    public void getSplusRecharge(final Activity activity,
                                 final RechargeBean rechargeBean, final RechargeCallBack rechargeCallBack, RechargeOriderCallBack oriderCallBack) {

        // Both are reset first, so oriderCallback and mOride reflect only this order.
        mOriderCallBack = oriderCallBack;
        mOride = "";
        // parseSplusJson opens the H5 page on this activity.
        this.activity = activity;
        if (rechargeBean != null) {
            InitBean mInitBean = rechargeBean.getInitBean();
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (mInitBean != null) {
                Integer gameid = mInitBean.getGameid();
                String partner = mInitBean.getPartner();
                String referer = mInitBean.getReferer();
                // A non-empty sub-channel id replaces the referer taken from InitBean.
                if (InitBean.sdkChanelInfo != null) {
                    String subChannelId = InitBean.sdkChanelInfo.getSubChannelId();
                    SDKLog.d(TAG, "getSubChannelId = " + subChannelId);
                    if (subChannelId != null && !"".equals(subChannelId)) {
                        referer = subChannelId;
                        SDKLog.d(TAG, "referer = " + referer);
                    }
                }

                SDKLog.d(TAG, "referer = " + referer);
                long unixTime = DateUtil.getUnixTime();
                String deviceno = mInitBean.getDeviceNo();

                String serverName = rechargeBean.getServerName();
                float money = rechargeBean.getMoney();
                String mPayway = rechargeBean.getmPayway();
                Integer serverId = rechargeBean.getServerId();
                String roleId = rechargeBean.getRoleId();
                String roleName = rechargeBean.getRoleName();
                String pext = rechargeBean.getPext();
                String roleLevel = rechargeBean.getRoleLevel();
                String productId = String.valueOf(rechargeBean.getProductId());
                String outOrderid = rechargeBean.getOutOrderid();

                // Without a login model the stored change-login model is used; if both are null,
                // the previous mUid and mPassport are sent.
                if (mUserModel == null) {
                    mUserModel = InitBean.initBean.mChangeLoginUserModel;
                }
                if (mUserModel != null) {
                    mUid = mUserModel.getUserUid();
                }
                if (mUserModel != null) {
                    mPassport = mUserModel.getUserName();
                }

                // Fields are concatenated in this fixed order before MD5 and lowercasing; money is
                // a float, so 6 becomes "6.0" in the text, e.g. gameid 1, device "d", partner "p",
                // uid "u", time 100 and key "k" give "1dpu6.0100k".
                String signStr = gameid + deviceno + partner + mUid
                        + money + unixTime + mInitBean.getAppKey();
                String sign = MD5Util.getMd5toLowerCase(signStr);
                params.put("deviceno", deviceno);
                params.put("gameid", gameid);
                params.put("partner", partner);
                params.put("referer", referer);
                String imei = Phoneuitl.getIMEI_dvo(activity);
                params.put("imei", imei);
                params.put("time", unixTime);
                params.put("sign", sign);
                params.put("uid", mUid);
                params.put("productId", productId);
                params.put("productName", rechargeBean.getProductName());
                params.put("passport", mPassport);
                params.put("serverId", serverId);
                params.put("serverName", serverName);
                params.put("roleId", roleId);
                params.put("roleName", roleName);
                // An empty, literal "null" or null role level is sent as "0".
                if ("".equals(roleLevel) || "null".equals(roleLevel) || roleLevel == null) {
                    roleLevel = "0";
                }
                params.put("roleLevel", roleLevel);
                params.put("money", money);
                params.put("pext", pext);
                params.put("payway", mPayway);
                params.put("mode", Phoneuitl.MODE);
                params.put("os", "android");
                params.put("osver", Phoneuitl.OSVER);
                params.put("sdkver", AppSdkInfoUtil.getSDKVersion(activity, partner));
                params.put("gamever", AppSdkInfoUtil.getGameVersion(activity));
                params.put("mac", Phoneuitl.getLocalMacAddress(activity));
                params.put("bundleName", AppSdkInfoUtil.getBundleId(activity));
                params.put("gameName", AppSdkInfoUtil.getGameName(activity));
                // type is 1 for a positive amount and 0 for zero or a negative one.
                int type = 0;
                if (money > 0) {
                    type = 1;
                }
                params.put("osType", "2");
                params.put("type", type);
                params.put("debug", 1);
                params.put("gameOrderid", outOrderid);
                params.put("account", mPassport);
                params.put("yjChannelid", InitBean.yiJieChannelId);
                // sdkType
                if (mInitBean.getIsClient().equals("1")) {
                    params.put("sdkType", "1");
                } else {
                    params.put("sdkType", "0");
                }
                SDKLog.d(TAG, "iscliect = " + mInitBean.getIsClient());
                // accountId
                params.put("accountId", FYDataUtil.mAccountId == null ? mUid : FYDataUtil.mAccountId);
                // vipLevel
                params.put("vipLevel", FYDataUtil.mVipLevel == null ? "0" : FYDataUtil.mVipLevel);
                // 联网方式
                try {

                    // Any failure reading the network type sends "4" so the field is never
                    // missing.
                    params.put("network", Phoneuitl.GetNetworkType(activity));
                } catch (Exception e) {
                    params.put("network", "4");
                }
                // 分辨率
                try {
                    // Sent as height*width, for example 1920*1080; a failure sends "0*0".
                    int mHeight = Phoneuitl.getHpixels(activity);
                    int mWidth = Phoneuitl.getWpixels(activity);
                    params.put("resolution", mHeight + "*" + mWidth);
                } catch (Exception e) {
                    params.put("resolution", "0*0");
                }
                // 国家代码
                params.put("country", Phoneuitl.getCountryZipCode(activity));
                // 运营商
                try {
                    // A null or failing carrier lookup sends an empty string.
                    String operators = Phoneuitl.getProvidersName(activity);
                    if (operators == null) {
                        operators = "";
                    }
                    params.put("operators", operators);
                } catch (Exception e) {
                    params.put("operators", "");
                }
                // goodsID
                if (goodsID != null && !"".equals(goodsID)) {
                    params.put("goodsID", goodsID);
                }

                // Extra parameters are copied last, so they overwrite built keys; a null value is
                // sent as the text "null".
                if (rechargeParams != null && rechargeParams.size() > 0) {

                    Set<String> keys = rechargeParams.keySet();

                    for (String key : keys) {
                        params.put(key, String.valueOf(rechargeParams.get(key)));
                    }
                }

                // Only used for logs and logRequestUrl; the request itself posts the params map.
                String logParas = NetHttpUtil.hashMapTOgetParams(params,
                        mPexPay_Url == null ? APIConstants.PAY_URL : mPexPay_Url);
                SDKLog.d(TAG, logParas);

                logRequestUrl = logParas;
                SDKLog.d(TAG, "PAY_URL paras: " + logParas);

                RequestModel model = new RequestModel(mPexPay_Url == null ? APIConstants.PAY_URL
                        : mPexPay_Url, params, new LoginParser());
                // A new callback per order, so it keeps this order's bean and callbacks even if
                // another order starts.
                NetHttpUtil.DataCallback<JSONObject> mPaydataCallback = new NetHttpUtil.DataCallback<JSONObject>() {
                    @Override
                    public void callbackSuccess(JSONObject response) {
                        String orider = parseSplusJson(response, rechargeBean, rechargeCallBack);
                        // An empty order id also covers a refused or null answer, which
                        // parseSplusJson has already reported through rechargeFaile.
                        if (!(orider != null && !"".equals(orider))) {
                            // Answers without code 1 were already reported inside parseSplusJson,
                            // so only a code-1 answer without an order id is reported here, with
                            // -1.
                            if (response != null && response.optInt("code") == 1) {
                                rechargeCallBack.rechargeFaile(-1, "");
                            }
                            sdkRechargeLog("服务器返回null");
                        } else {
                            // isSendrecharge is updated inside parseSplusJson, so the parse must
                            // run before this check. It stays from an earlier order, so it is
                            // read only for an order obtained now.
                            if (FYDataUtil.isSendrecharge) {
                                FYDataUtil.rechargeBean = rechargeBean;
                                FYDataUtil.rechargeBean.setZhOrderId(orider);
                                new FYDataLogSave().payDataLogSave(activity, rechargeBean);
                            }
                            // Sent for every order id obtained, including "-1", and before the
                            // order callback.
                            JrttLogUtil.getInstance().setCheckout(
                                    rechargeBean.getProductName(),
                                    rechargeBean.getProductName(),
                                    rechargeBean.getProductId(), 1, true,
                                    rechargeBean.getProductName());
                            SDKLog.d(TAG, "oriderCallBack.callBack(orider)");
                            // "-1" marks an order handled elsewhere, such as by the H5 page or a
                            // paySwitch of -1, so oriderCallBack is not called for it.
                            if (!"-1".equals(orider)) {
                                oriderCallBack.callBack(orider);
                            }
                        }
                    }

                    @Override
                    public void callbackError(String error) {
                        // Network failures reach the CP as 1003 with the error text.
                        rechargeCallBack.rechargeFaile(1003, error);
                        sdkRechargeLog(error);
                    }
                };
                NetHttpUtil.getDataFromServerPOST(activity, model,
                        mPaydataCallback);
            }
        }
    }

    /**
     * Only logs; it does not call mOriderCallBack.
     */
    @Override
    public void oriderCallback() {

        SDKLog.d(TAG, "oriderCallback() mOriderCallBack.callBack(mOride)");
    }

    /**
     * Data object of the last order answer with code 1, returned by getOrderData.
     */
    private JSONObject dataJson;

    protected JSONObject getOrderData() {
        return dataJson;
    }

    /**
     * Reads an order answer and returns the order id, "-1" when the order is handled here or
     * refused after an exception in the pay switch, or an empty string when none is obtained. With
     * mPexPay_Url set, a code-1 answer that reaches the end returns the full response text.
     */
    public String parseSplusJson(JSONObject response,
                                 RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        String splusOrider = "";

        try {
            if (response != null) {
                int code = response.optInt("code");

                // An answer with code 1 but no data object skips the paySwitch handling and
                // returns only the orderid.
                if (1 == code) {
                    splusOrider = response.optString("orderid");
                    if (response.has("data")) {
                        dataJson = response.getJSONObject("data");
                        JSONObject orderJson = new JSONObject();
                        // The JSON given to rechargeOrderId carries code 1011, the order id and,
                        // when present, productId, channelId and channelLable.
                        orderJson.put("code", String.valueOf(1011));
                        orderJson.put("orderid", splusOrider);
                        // Defaults to "0"; getInt throws if paySwitch is present but not numeric,
                        // which sends control to the outer catch.
                        String paySwitch = "0";

                        if (dataJson.has("paySwitch")) {
                            paySwitch = String.valueOf(dataJson.getInt("paySwitch"));
                        }

                        if (dataJson.has("productId")) {
                            orderJson.put("productId",
                                    dataJson.getString("productId"));
                        }
                        if (dataJson.has("partner")) {
                            orderJson.put("channelId",
                                    dataJson.getString("partner"));
                        }
                        if (dataJson.has("partnerCode")) {
                            orderJson.put("channelLable",
                                    dataJson.getString("partnerCode"));
                        }

                        // A missing flag counts as "send"; only "1" keeps sending when the flag is
                        // present.
                        if (dataJson.has("isSendPayData")) {
                            String isSendPayData = dataJson.getString("isSendPayData");
                            if ("1".equals(isSendPayData)) {
                                FYDataUtil.isSendrecharge = true;
                            } else {
                                FYDataUtil.isSendrecharge = false;
                            }
                        } else {
                            FYDataUtil.isSendrecharge = true;
                        }

                        SDKLog.v(TAG, "回调订单号:" + orderJson);

                        // Stored before the switch so every paySwitch branch leaves the order id
                        // in mOride.
                        mOride = splusOrider;
                        // paySwitch "1" opens the H5 page when payUrl is present, with the
                        // recharge callback stored statically for that page; without payUrl, a
                        // partner of "0" returns the order id and any other partner returns "-1".
                        if (paySwitch.equals("1")) {
                            try {
                                if (dataJson.has("payUrl")) {
                                    // h5加载
                                    YhyH5PayActivity.h5RechargeCallBack = rechargeCallBack;
                                    Intent h5PayIntent = new Intent(activity,
                                            YhyH5PayActivity.class);
                                    Bundle h5PayBundle = new Bundle();
                                    h5PayBundle.putString("h5payKey",
                                            dataJson.getString("payUrl"));
                                    h5PayIntent.putExtras(h5PayBundle);
                                    activity.startActivity(h5PayIntent);
                                } else {
                                    if ("0".equals(dataJson.getString("partner"))) {
                                        return splusOrider;
                                    }
                                }
                                return "-1";
                            } catch (Exception e) {
                                rechargeCallBack.rechargeFaile(1002,
                                        response.optString("msg"));
                                return "-1";
                            }
                        } else if (paySwitch.equals("-1")) {
                            return "-1";
                        } else {
                            // Any other paySwitch value, including the default "0", passes the
                            // order JSON to rechargeOrderId and then falls through to the return
                            // below.
                            rechargeCallBack
                                    .rechargeOrderId(String.valueOf(orderJson));
                        }

                    }

                    // A custom pay URL returns the whole answer as text, e.g. {"code":1,...},
                    // which the caller then treats as the order id.
                    if (mPexPay_Url != null) {
                        splusOrider = String.valueOf(response);
                    }

                } else {
                    // A refused order is logged, reported through rechargeOrderId with 1012 when
                    // data is present, and always through rechargeFaile with 1002.
                    sdkRechargeLog(response.toString());
                    if (response.has("data")) {
                        JSONObject orderJson = new JSONObject();
                        orderJson.put("code", String.valueOf(1012));
                        rechargeCallBack
                                .rechargeOrderId(String.valueOf(orderJson));
                    }
                    rechargeCallBack.rechargeFaile(1002,
                            response.optString("msg"));
                }

            } else {
                // A null answer is reported as -1 and returns an empty string.
                sdkRechargeLog("获取订单失败，服务器返回null");
                rechargeCallBack.rechargeFaile(-1, "获取订单失败");
            }
        } catch (Exception e) {

            // After an exception, a JSON with code 1012 and empty fields is sent when data is
            // present; the method then returns whatever order id had been read.
            if (response.has("data")) {
                JSONObject orderJson = new JSONObject();
                try {

                    orderJson.put("code", String.valueOf(1012));
                    orderJson.put("orderId", "");
                    orderJson.put("productId", "");
                    orderJson.put("chanelId", "");
                    orderJson.put("chanelLable", "");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                rechargeCallBack.rechargeOrderId(String.valueOf(orderJson));
            }

        }

        return splusOrider;

    }

    /**
     * Called after the partner SDK login succeeds: posts partner uid, session, token, names and
     * app id with device data to the backend login, and lets mLogindataCallback finish the login.
     */
    public void loginSuccessSplus(Activity activity, InitBean mInitBean,
                                  String mAppid, String _userId, String _userSessionId,
                                  String _token, String _userName, String _nickname) {

        // Stored so the login callback and closeProgressDialog can reach the activity later.
        this.activity = activity;

        HashMap<String, Object> params = new HashMap<String, Object>();
        Integer gameid = mInitBean.getGameid();
        String partner = mInitBean.getPartner();
        String referer = mInitBean.getReferer();

        if (InitBean.sdkChanelInfo != null) {
            String subChannelId = InitBean.sdkChanelInfo.getSubChannelId();
            SDKLog.d(TAG, "getSubChannelId = " + subChannelId);
            if (subChannelId != null && !"".equals(subChannelId)) {
                referer = subChannelId;
                SDKLog.d(TAG, "referer = " + referer);
            }
        }

        SDKLog.d(TAG, "referer = " + referer);
        long unixTime = DateUtil.getUnixTime();
        String deviceno = mInitBean.getDeviceNo();
        // Signed as deviceno, gameid, partner, referer, time and app key, an order that differs
        // from the recharge signature; the referer is the one after any sub-channel override.
        String signStr = deviceno + gameid + partner + referer
                + unixTime + mInitBean.getAppKey();
        String sign = MD5Util.getMd5toLowerCase(signStr);
        params.put("deviceno", deviceno);
        params.put("gameid", gameid);
        params.put("partner", partner);
        params.put("referer", referer);
        params.put("time", unixTime);
        params.put("sign", sign);
        String imei = Phoneuitl.getIMEI_dvo(activity);
        params.put("imei", imei);
        params.put("mode", Phoneuitl.MODE);
        params.put("os", "android");
        params.put("osver", Phoneuitl.OSVER);
        params.put("sdkver", AppSdkInfoUtil.getSDKVersion(activity, partner));
        params.put("gamever", AppSdkInfoUtil.getGameVersion(activity));
        params.put("mac", Phoneuitl.getLocalMacAddress(activity));
        params.put("bundleName", AppSdkInfoUtil.getBundleId(activity));
        params.put("yjChannelid", InitBean.yiJieChannelId);
        // 数据统计中游戏名称
        params.put("gameName", AppSdkInfoUtil.getGameName(activity));
        // partner_sessionid
        if (_userSessionId != null && !"".equals(_userSessionId)) {
            params.put("partner_sessionid", _userSessionId);
        } else {
            params.put("partner_sessionid", "");
        }

        if (_userId != null && !"".equals(_userId)) {
            params.put("partner_uid", _userId);
        } else {
            params.put("partner_uid", "");
        }

        // Stores the partner uid and clears the saved wap user name and password under
        // "changeLoginData".
        Map<String, String> changeMap = new HashMap<String, String>();
        changeMap.put("login_partner_uid", _userId);
        changeMap.put("login_11wan_wap_username", "");
        changeMap.put("login_11wan_wap_userpwd", "");
        SdkSaveDataUtil dataUtil = new SdkSaveDataUtil();
        dataUtil.saveData(activity, "changeLoginData", changeMap);

        if (_token != null && !"".equals(_token)) {

            params.put("partner_token", _token);
        } else {
            params.put("partner_token", "");
        }

        if (_nickname != null && !"".equals(_nickname)) {

            params.put("partner_nickname", _nickname);
        } else {
            params.put("partner_nickname", "");
        }

        // Sent as given, with no empty-string default.
        params.put("partner_username", _userName);

        params.put("partner_appid", mAppid);

        // Extra login parameters are copied last and overwrite built keys; values are turned into
        // text.
        if (loginExParams != null && loginExParams.size() > 0) {

            Set<String> keys = loginExParams.keySet();

            for (String key : keys) {
                params.put(key, String.valueOf(loginExParams.get(key)));
            }
        }

        // Gives the offline-limit helper the app id, key, partner, IMEI and current time before
        // the login answer; the uid is filled in after success.
        CheckLoginTOffline.getInstant().setLimitBean(new LimitBean(mAppid,mInitBean.getAppKey(),partner,imei,String.valueOf(DateUtil.getUnixTime()),""));

        String logParas = NetHttpUtil.hashMapTOgetParams(params,
                mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url);

        logRequestUrl = logParas;
        SDKLog.d(TAG, "LOGIN_URL paras: " + logParas);

        // Order matters: params must be stored before the request so a failure dialog retries the
        // same body.
        showProgressDialog(activity);
        this.params = params;
        // Marks the partner login as finished, so regaining focus while the backend request runs
        // is not reported as a cancel.
        isSplusLoginBack = true;
        NetHttpUtil.getDataFromServerPOST(activity, new RequestModel(
                mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url,
                params, new LoginParser()), mLogindataCallback);

    }

    protected JSONObject getLoginData() {
        return data;
    }

    /**
     * Callback type for the deprecated setLoginFailrCallBack.
     */
    public static interface LoginFailrCallBack {

        public void callBack();
    }

    /**
     * Does nothing here; receives the raw text of a failed login answer or error.
     */
    public void sdkLoginLog(String data) {

    }

    /**
     * Does nothing here; receives the raw text of a failed order answer or error.
     */
    public void sdkRechargeLog(String data) {

    }

    /**
     * Shows the failure message on the UI thread; text after "=splsu=" is cut off, so
     * "bad=splsu=x" shows "bad". The only button increments failNum and posts the saved params
     * again, and the dialog cannot be cancelled.
     */
    public void showFailrAlertDialog(final Activity activity, final String msg) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (builder == null) {
                    builder = new AlertDialog.Builder(activity);
                }

                String message = msg;

                if (msg.contains("=splsu=")) {
                    String[] parts = msg.split("=splsu=");
                    message = parts[0];
                }

                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                failNum++;

                                showProgressDialog(activity);
                                NetHttpUtil.getDataFromServerPOST(activity, new RequestModel(
                                        mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url,
                                        params, new LoginParser()), mLogindataCallback);

                            }
                        });

                builder.show();

                SDKLog.d(TAG, "AlertDialog.Builder : " + message);

            }
        });
    }

    /**
     * Any spinner already showing is dismissed before a new one is made, so only one is kept;
     * nothing is shown when the activity is finishing.
     */
    protected void showProgressDialog(final Activity activity) {

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    try {

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }

                        mProgressDialog = new ProgressDialog(activity);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setTitle(SplusLanguage.splusLoginTips);
                        mProgressDialog.setMessage(SplusLanguage.splusLoginProing);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                        SDKLog.d(TAG, "----------this.mProgressDialog.show()");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Uses the activity field, so a login or recharge must have set it first; a spinner that is
     * not showing is left as is.
     */
    protected void closeProgressDialog() {

        if (!activity.isFinishing()) {

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (mProgressDialog != null
                            && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    SDKLog.d(TAG, "----------this.mProgressDialog.dismiss()");
                }
            });
        }
    }

    @Override
    public void setInitBean(InitBean bean) {
    }

    @Override
    public void init(Activity activity, Integer gameid, String appkey,
                     InitCallBack initCallBack, boolean useUpdate, Integer orientation) {
        // Only stores the orientation value; orientation must not be null.
        screenType = orientation.intValue();
    }

    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        SDKLog.d(TAG, "login");
    }

    @Override
    public void exitSDK() {

    }

    @Override
    public void logout(Activity activity, LogoutCallBack logoutCallBack) {

    }

    @Override
    public void setDBUG(boolean logDbug) {

    }

    @Override
    public void enterUserCenter(Activity activity, LogoutCallBack logoutCallBack) {

    }

    @Override
    public void sendGameStatics(Activity activity, String serverId,
                                String serverName, String roleId, String roleName, String level) {
        SDKLog.d(TAG, "");
    }

    @Override
    public void enterBBS(Activity activity) {

    }

    @Override
    public void creatFloatButton(Activity activity, boolean showlasttime, int align,
                                 float position) {

    }

    /**
     * Forwards the resume to the JrttLogUtil and AdLogManager session helpers.
     */
    @Override
    public void onResume(Activity activity) {
        SDKLog.d(TAG, "onResume ");
        JrttLogUtil.getInstance().onResume(activity);
        AdLogManager.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        JrttLogUtil.getInstance().onPause(activity);
        AdLogManager.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * A logged-in user refreshes server time, and after an onStop the session clock restarts, so
     * online time counts only foreground time.
     */
    @Override
    public void onStart(final Activity activity) {
        SDKLog.d(TAG, "onStart ");
        if (mUid != null && !"".equals(mUid)) {
            // 获取服务器时间
            getLoginTime(activity);
        }
        if (endAfter) {
            if (mUid != null && !"".equals(mUid)) {
                startTime = DateUtil.getUnixTime();
                SDKLog.d(TAG, "onStart startTime=" + startTime);
            }
        }
        endAfter = false;

    }

    /**
     * Runs the HTTP GET off the main thread and writes loginTime from that thread. An empty answer
     * uses device seconds, a trailing newline is removed, and any non-digit text gives "0", so
     * "12345\n" becomes "12345".
     */
    public void getLoginTime(final Activity activity) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                String time = NetHttpUtil.getHttpGet(
                        APIConstants.DATA_LOG_URL_TIME, activity);
                if ("".equals(time)) {
                    time = String.valueOf(System.currentTimeMillis() / 1000);
                }
                if (time.endsWith("\n")) {
                    time = time.replace("\n", "");
                }
                Pattern p = Pattern.compile("[0-9]*");
                Matcher m = p.matcher(time);
                if (!m.matches()) {
                    time = "0";
                }
                loginTime = time;
                SDKLog.d(TAG, "loginTime = " + loginTime);
            }
        }).start();

    }

    /**
     * Reports online time as statistics type "8" when a uid, role info with server and role ids, a
     * start time and a server time are known. For startTime 1000 and endTime 1600 the duration
     * sent is "600".
     */
    @Override
    public void onStop(final Activity activity) {

        SDKLog.d(TAG, "onStop ");
        // Set first so the next onStart restarts the clock even when no report is sent.
        endAfter = true;
        if (mUid != null && !"".equals(mUid) && gameRoleInfo != null
                && !"".equals(gameRoleInfo.getServerId())
                && !"".equals(gameRoleInfo.getRoleId())) {
            // 结束时间
            long endTime = DateUtil.getUnixTime();
            SDKLog.d(TAG, "onStop111 loginTime="
                    + loginTime + "  durtime=" + (endTime - startTime)
                    + "  startTime=" + startTime + "  endTime=" + endTime);
            if (startTime > 0 && Long.parseLong(loginTime) > 0) {
                SDKLog.d(TAG, "onStop222 loginTime="
                        + loginTime + "  durtime=" + (endTime - startTime)
                        + "  startTime=" + startTime + "  endTime=" + endTime);
                SDKLog.d(TAG, "发送账号在线时长数据到数据中心~~~");
                new FYDataUtil().sendGameStatics(activity,
                        "8", mUid,
                        gameRoleInfo.getServerId(),
                        gameRoleInfo.getServerName(),
                        gameRoleInfo.getRoleId(),
                        gameRoleInfo.getRoleName(),
                        gameRoleInfo.getLevel(), "", "0",

                        loginTime, (endTime - startTime) + "");
            }
        }
    }

    /**
     * Sends a logout event and tells AdLogManager the activity is destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        SDKLog.d(TAG, "onDestroy ");
        JrttLogUtil.getInstance().setLogout();
        AdLogManager.getInstance().onDestory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void recharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {

    }

    @Override
    public void rechargeByQuota(Activity activity,
                                RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {

    }

    @Override
    public void switchAccount(Activity activity, LoginCallBack loginCallBack) {

    }

    @Override
    public void dissmissFloatButton(Activity activity) {

    }

    @Override
    public FuctionManager getFuctionManager() {
        return FuctionManager.getFuctionManager();
    }

    /**
     * Sets up the JrttLogUtil config, AdLogManager, TXBugly crash reporting and the logo dialog;
     * the crash handler is registered only when SplusLogToServer.isDebug is true.
     */
    @Override
    public void onCreate(Activity activity) {
        // 今日头条初始化
        JrttConfigInfo.initJrttConfig(activity);
        // 初始化splus-ad配置
        AdLogManager.getInstance().init(AdLogManager.OTHER_INIT);
        // 腾讯bugly日志初始化
        new TXBugly().initTXBugly(activity);
        String sdkVersion = AppSdkInfoUtil.getSDKVersion(activity, "1");
        SDKLog.d(TAG, "sdkVersion :" + sdkVersion);
        DialogLogo.showDialogLogo(activity);
        // 崩溃日志获取
        if (SplusLogToServer.isDebug) {
            SplusCrashHandler crashHandler = SplusCrashHandler.getInstance();
            // 注册crashHandler
            crashHandler.init(activity);
        }
    }

    @Override
    public void AdjustGameLevelData(String level) {
    }

    @Override
    @Deprecated
    public void sendEnterGameStatics(Activity activity, String serverId,
                                     String serverName, String roleId, String roleName, String level) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void sendGameStatics(Activity activity, String serverId,
                                String serverName, String roleId, String roleName,
                                String level, String state, String extend1,
                                String extend2) {

        // Stored before the checks, so even a null or empty server id replaces the static value.
        mserverId = serverId;

        // Merges into the kept role info: null or empty arguments keep earlier values, so a call
        // with only level "10" leaves the server and role ids that onStop needs.
        if (gameRoleInfo == null) {
            gameRoleInfo = new GameRoleInfo();
        }

        if (serverId != null && !"".equals(serverId)) {
            gameRoleInfo.setServerId(serverId);
        }
        if (serverName != null && !"".equals(serverName)) {
            gameRoleInfo.setServerName(serverName);
        }
        if (roleId != null && !"".equals(roleId)) {
            gameRoleInfo.setRoleId(roleId);
        }
        if (roleName != null && !"".equals(roleName)) {
            gameRoleInfo.setRoleName(roleName);
        }
        if (level != null && !"".equals(level)) {
            gameRoleInfo.setLevel(level);
        }
        if (state != null && !"".equals(state)) {
            gameRoleInfo.setState(state);
        }
        if (extend1 != null && !"".equals(extend1)) {
            gameRoleInfo.setExtend(extend1);
        }
        if (extend2 != null && !"".equals(extend2)) {
            gameRoleInfo.setExtend2(extend2);
        }

        SDKLog.d(TAG, "state +" + state);
        // 等级上报
        if ("4".equals(state)) {
            JrttLogUtil.getInstance().setUpdateLevel(level);
        }
        AdLogManager.getInstance().sendGameStatics(serverId, serverName, roleId, roleName, level, state);

    }

    /**
     * Builds signed role statistics parameters, signed as uid, partner uid, role id, server id,
     * time and game key; the resulting URL ends in logRequestUrl.
     */
    public void splusGameStatics(Activity activity, String roleId, final String roleName,
                                 String serverId, String serverName, String state, String level) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", mUid);
        params.put("partner_uid", mPartner_Uid);

        String gameId = "";

        // Without InitBean.initBean, game id, partner and key are empty strings, and the signature
        // uses the empty key.
        InitBean initBean = InitBean.initBean;
        if (initBean != null) {
            gameId = String.valueOf(initBean.getGameid());
        }

        String partner = "";

        if (initBean != null) {
            partner = String.valueOf(initBean.getPartner());
        }

        String gamekey = "";

        if (initBean != null) {
            gamekey = String.valueOf(initBean.getAppKey());
        }
        params.put("gameid", gameId);
        params.put("partner", partner);
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("do", state);
        params.put("roleLevel", level);
        long unixTime = DateUtil.getUnixTime();
        params.put("time", unixTime);
        params.put("mode", Phoneuitl.MODE);
        params.put("os", "android");
        params.put("osver", Phoneuitl.OSVER);
        String signStr = mUid + mPartner_Uid + roleId + serverId + unixTime + gamekey;
        String sign = MD5Util.getMd5toLowerCase(signStr);
        params.put("sign", sign);
        String logParas = NetHttpUtil.hashMapTOgetParams(params, APIConstants.GAMESTATICS_URL);
        logRequestUrl = logParas;
    }

    @Override
    @Deprecated
    public void doSdkShare(Activity activity, String title,
                           String desc, String picture, String icon, String uibg,
                           boolean isLandScape, ShareSdkCallBack shareSdkCallBack, String exthend1,
                           String exthend2) {

    }

    @Override
    public void myCardRecharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {

    }

    @Override
    @Deprecated
    public void level(String serverId, String userName, String level,
                      String exthend1, String exthend2) {

    }

    /**
     * Reports 8003 once when focus returns after setLoginCallBack but before the backend login
     * starts, provided isSdkLoginCanle is false; clearing isStartSdkLogined stops repeats.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SDKLog.d(TAG, hasFocus+"  isStartSdkLogined:"+isStartSdkLogined+
                "  isSplusLoginBack:"+isSplusLoginBack);
        if (hasFocus && isStartSdkLogined && !isSplusLoginBack && !isSdkLoginCanle) {

            SDKLog.d(TAG, "SPLUS_LOGIN_CANLE");
            if (mLoginCallBack != null) {
                mLoginCallBack.loginFaile(8003, "login canle");
            }
            isStartSdkLogined = false;

        }

    }

    @Override
    public void bindUser() {

    }

    /**
     * This base class reports no bound user.
     */
    @Override
    public boolean isBindUser() {
        return false;
    }

    @Override
    public void cSCenter(Activity activity, String roleName) {

    }

    @Override
    public boolean isMusicEnabled() {
        return false;
    }

    @Override
    public boolean unlockAchievements(Activity activity, String achievementsId) {
        return false;
    }

    @Override
    public void showAchievements(Activity activity) {

    }

    @Override
    public void LeaderboardsSubmitScore(Activity activity, String leaderId,
                                        long socre) {

    }

    @Override
    public void LeaderboardsShow(Activity activity, String leaderId) {

    }

    @Override
    public void selectEfunfunUser(Activity activity, XMSelectEfunfunServerCallBack efunfunServerCallBack) {

    }

    @Override
    public XMEfunfunServerInfo getXmEfunfunServerInfo() {
        return null;
    }

    @Override
    public void setLoginType(String type) {

    }

    @Override
    public String getLoginType() {
        return null;
    }

    @Override
    public void loginEfunfunUser(Activity activity, XMLoginEfunfunServerCallBack loginEfunfunServerCallBack) {

    }

    @Override
    public void efunfunUserServiceLogin() {

    }

    @Override
    public void requestExternalStoragePermission(Context context, SplusR2RequestPermissionCallback callback) {

    }

    @Override
    public void fbLoginStatus(FBLoginStatusCallback fbLoginStatusCallback) {

    }

    @Override
    public void onGameDataLogToServer(Context context, String jsonStr) {

    }

    @Override
    public void sendGameStatics(Activity activity, String type, String gameAccountId,
                                String serverId, String serverName, String roleId, String roleName,
                                String level, String vipLevel, String region,
                                String extend1, String extend2) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean callADChannelMethod(Activity activity, String methodName, HashMap<String, String> hashMap, ADCommonADCallback adCommonADCallback) {
        return false;
    }
}
