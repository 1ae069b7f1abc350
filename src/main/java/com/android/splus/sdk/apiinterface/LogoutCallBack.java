package com.android.splus.sdk.apiinterface;

/**
 * Passed to logout and enterUserCenter; has no members.
 */
public interface LogoutCallBack {
}
