package com.android.splus.sdk.apiinterface;

/**
 * Receives the splus order id once the pay server has created the order.
 */
public interface RechargeOriderCallBack {

    void callBack(String orderId);
}
