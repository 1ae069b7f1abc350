package com.android.splus.sdk.apiinterface;

/**
 * Result of a recharge; rechargeOrderId receives the order JSON as text.
 */
public interface RechargeCallBack {

    void rechargeSuccess(UserAccount userAccount);

    void rechargeOrderId(String orderId);

    void rechargeFaile(int resultCode, String msg);
}
