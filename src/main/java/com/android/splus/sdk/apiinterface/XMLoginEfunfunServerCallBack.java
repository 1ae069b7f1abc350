package com.android.splus.sdk.apiinterface;

/**
 * Server login callback; appears only in IPayManager.loginEfunfunUser and has no members.
 */
public interface XMLoginEfunfunServerCallBack {
}
