/*
 * Success carries a code and a JSON payload; failure carries a code and a message.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * Result of PayManager.init.
 */
public interface InitCallBack {

    void initSuccess(int resultCode, JSONObject msg);

    void initFaile(int resultCode, String msg);
}
