package com.android.splus.sdk.apiinterface;

/**
 * Server selection callback; appears only in IPayManager.selectEfunfunUser and has no members.
 */
public interface XMSelectEfunfunServerCallBack {
}
