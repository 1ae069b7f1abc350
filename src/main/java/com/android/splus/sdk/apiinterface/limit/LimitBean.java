/*
 * Plain holder for the limit check's inputs; the constructor fixes every field except uid, the
 * only one with a setter. appkey is read only to build the sign and is never posted itself.
 */
package com.android.splus.sdk.apiinterface.limit;

/**
 * Values the limit check posts; uid is filled in after login.
 */
public class LimitBean {
    private String appid;
    private String appkey;
    private String partner;
    private String imei;
    private String time;
    private String uid;

    public LimitBean(String appid, String appkey, String partner, String imei, String time,
            String uid) {
        this.appid = appid;
        this.appkey = appkey;
        this.partner = partner;
        this.imei = imei;
        this.time = time;
        this.uid = uid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getPartner() {
        return partner;
    }

    public String getImei() {
        return imei;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Changes the bean in place, so a bean already handed to CheckLoginTOffline sees the new uid
     * on its next check.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
