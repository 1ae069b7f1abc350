package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.data.FYDataLogCache;

import java.util.Properties;

/**
 * Game and channel settings: built by PayManager.onCreate from the config, completed by
 * PayManager.init (gameid, appkey) and initSplus (device number, channel info).
 */
public class InitBean {

    /**
     * The bean built by the last PayManager.onCreate.
     */
    public static InitBean initBean;
    /**
     * Set by initSplus.
     */
    public static SdkChanelInfo sdkChanelInfo;
    public static String yiJieChannelId = "";

    /**
     * Account to use for a recharge instead of the login's own, when set.
     */
    public UserAccount mChangeLoginUserModel;

    private Integer gameid;
    private String appKey;
    private String partner = "";
    private String referer = "";
    private String isClient = "0";
    private String deviceNo = "";
    private Properties properties;

    /**
     * Told whether initSplus succeeded.
     */
    public interface InitBeanSuccess {
        void initBeaned(boolean isSuccess);
    }

    /**
     * Fills the device number and channel info, then reports true; reports false if any step
     * throws. The InitCallBack is left to the caller's InitBeanSuccess.
     */
    public void initSplus(Activity activity, InitCallBack initCallBack, InitBeanSuccess success) {
        boolean ok;
        try {
            deviceNo = Phoneuitl.getIMEI_dvo(activity);
            String subChannel = new SdkSaveDataUtil().writeFileToSD(String.valueOf(gameid),
                    partner, referer);
            String channelLable = "";
            String channelName = "";
            if (properties != null) {
                channelLable = properties.getProperty("channelLable", "");
                channelName = properties.getProperty("channelName", "");
            }
            sdkChanelInfo = new SdkChanelInfo(channelLable, channelName, subChannel);
            FYDataLogCache.dataLogAppid = String.valueOf(gameid);
            ok = true;
        } catch (Exception e) {
            SDKLog.e("InitBean", "initSplus failed: " + e);
            ok = false;
        }
        success.initBeaned(ok);
    }

    public Integer getGameid() {
        return gameid;
    }

    public void setGameid(Integer gameid) {
        this.gameid = gameid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getIsClient() {
        return isClient;
    }

    public void setIsClient(String isClient) {
        this.isClient = isClient;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
