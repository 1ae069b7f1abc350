package com.android.splus.sdk.apiinterface;

/**
 * Server info returned by IPayManager.getXmEfunfunServerInfo; has no members.
 */
public class XMEfunfunServerInfo {
}
