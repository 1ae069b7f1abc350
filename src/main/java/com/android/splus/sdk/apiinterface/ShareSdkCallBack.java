package com.android.splus.sdk.apiinterface;

/**
 * Share result callback; appears only in IPayManager.doSdkShare and has no members.
 */
public interface ShareSdkCallBack {
}
