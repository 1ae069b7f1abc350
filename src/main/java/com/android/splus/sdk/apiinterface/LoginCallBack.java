package com.android.splus.sdk.apiinterface;

/**
 * Result of a login or an account switch.
 */
public interface LoginCallBack {

    void loginSuccess(UserAccount userAccount);

    void loginFaile(int resultCode, String msg);
}
