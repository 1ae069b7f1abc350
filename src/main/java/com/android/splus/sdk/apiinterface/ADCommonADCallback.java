package com.android.splus.sdk.apiinterface;

/**
 * Ad method callback; appears only in IPayManager.callADChannelMethod and has no members.
 */
public interface ADCommonADCallback {
}
