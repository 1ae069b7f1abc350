/*
 * Lazily created singleton that needs onCreate before any other call. onCreate reads
 * splusconfig.xml from the assets, loads the channel class, builds InitBean.initBean from the same
 * properties and hands it to the channel. init then adds gameid and appkey to the bean. Every
 * other method forwards to the loaded channel; login also keeps its callback for account switches,
 * and sendGameStatics also logs to the data center.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.splus.sdk.apiinterface.data.FYDataUtil;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * The game's entry to the publisher SDK: loads the channel named by "payManager" in
 * splusconfig.xml and forwards to it.
 */
public class PayManager {

    private static final String TAG = "PayManager";
    private static final String CONFIG_FILE = "splusconfig.xml";
    private static PayManager instance;

    /**
     * Null until onCreate succeeds; each forwarding method uses it without a null check.
     */
    private IPayManager mPayManager;
    /**
     * Null until login is called; switchAccountSDK passes it on as is.
     */
    private LoginCallBack mLoginCallBack;

    /**
     * synchronized so that two threads calling this for the first time at once cannot create two
     * instances.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private PayManager() {
    }

    /**
     * Reads an XML properties file from the assets; an empty Properties when absent or unreadable.
     */
    public Properties readXMLToPropertites(Context context, String fileName) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // loadFromXML expects the Java XML properties format; any other XML throws and lands
            // in the catch.
            properties.loadFromXML(in);
        } catch (Exception e) {
            SDKLog.e(TAG, "cannot read " + fileName + ": " + e);
            // A fresh object drops any keys loaded before the failure, so a broken file behaves
            // like a missing one.
            properties = new Properties();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return properties;
    }

    /**
     * Loads the channel, builds InitBean.initBean from the config, then calls the channel's
     * setInitBean and onCreate in that order.
     */
    public void onCreate(Activity activity) {
        Properties properties = readXMLToPropertites(activity, CONFIG_FILE);
        // A missing key gives null, which makes Class.forName throw. That case, a missing class, a
        // missing getInstance and a class that is not an IPayManager are all rethrown as
        // IllegalStateException.
        String className = properties.getProperty("payManager");
        try {
            Class<?> clazz = Class.forName(className);
            // The channel class must have a public static no-argument getInstance; invoke(null)
            // works because the method is static.
            Method getInstance = clazz.getMethod("getInstance");
            mPayManager = (IPayManager) getInstance.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load channel class " + className, e);
        }
        SDKLog.d(TAG, "channel " + className);

        InitBean bean = new InitBean();
        // Missing keys fall back to "" for partner and referer and to "0" for isClient.
        bean.setPartner(properties.getProperty("partner", ""));
        bean.setReferer(properties.getProperty("referer", ""));
        bean.setIsClient(properties.getProperty("isClient", "0"));
        bean.setProperties(properties);
        // Stored before the channel runs, so FuctionManager and the channel's onCreate already see
        // this bean.
        InitBean.initBean = bean;

        mPayManager.setInitBean(bean);
        mPayManager.onCreate(activity);
    }

    public void init(Activity activity, Integer gameid, String appkey, InitCallBack initCallBack,
            boolean useUpdate, Integer orientation) {
        // Needs onCreate to have set InitBean.initBean first; otherwise this throws
        // NullPointerException.
        InitBean.initBean.setGameid(gameid);
        InitBean.initBean.setAppKey(appkey);
        mPayManager.init(activity, gameid, appkey, initCallBack, useUpdate, orientation);
    }

    public void login(Activity activity, LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
        mPayManager.login(activity, loginCallBack);
    }

    /**
     * Switches account with the callback of the last login.
     */
    public void switchAccountSDK(Activity activity) {
        mPayManager.switchAccount(activity, mLoginCallBack);
    }

    public void exitSDK() {
        mPayManager.exitSDK();
    }

    public void rechargeByQuota(Activity activity, RechargeBean rechargeBean,
            RechargeCallBack rechargeCallBack) {
        mPayManager.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
    }

    /**
     * Logs the event to the data center, then gives the role info to the channel.
     */
    public void sendGameStatics(Activity activity, String type, String gameAccountId,
            String serverId, String serverName, String roleId, String roleName, String level,
            String vipLevel, String region, String extend1, String extend2) {
        // The full set of fields is logged before the channel is called.
        new FYDataUtil().sendGameStatics(activity, type, gameAccountId, serverId, serverName,
                roleId, roleName, level, vipLevel, region, extend1, extend2);
        // Only nine values reach the channel: type as state, vipLevel as extend1 and region as
        // extend2; gameAccountId, extend1 and extend2 are not passed.
        mPayManager.sendGameStatics(activity, serverId, serverName, roleId, roleName, level, type,
                vipLevel, region);
    }

    public SdkChanelInfo getSdkChanelInfo() {
        // Null until InitBean.initSplus has completed its steps.
        return InitBean.sdkChanelInfo;
    }

    public FuctionManager getFuctionManager() {
        return mPayManager.getFuctionManager();
    }

    public void onStart(Activity activity) {
        mPayManager.onStart(activity);
    }

    public void onResume(Activity activity) {
        mPayManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        mPayManager.onPause(activity);
    }

    public void onStop(Activity activity) {
        mPayManager.onStop(activity);
    }

    public void onRestart(Activity activity) {
        mPayManager.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        mPayManager.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        mPayManager.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPayManager.onActivityResult(requestCode, resultCode, data);
    }
}
