/*
 * Read-only view of the logged-in account that RechargeCallBack.rechargeSuccess delivers; the
 * interface declares only getters, so nothing here changes an account.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * The logged-in splus account.
 */
public interface UserAccount {

    String getUserUid();

    boolean isSwitchAccount();

    String getUserName();

    String getSession();

    String getPartner_Uid();

    String getTimestamp();

    String getSign();

    String getChannelId();

    String getChannelLable();

    String getChannelName();

    String getPartnerUserName();

    JSONObject getWeiXinUserInfo();

    String getGuid();
}
