package com.android.splus.sdk.apiinterface;

/**
 * Login status callback; appears only in IPayManager.fbLoginStatus and has no members.
 */
public interface FBLoginStatusCallback {
}
