package com.android.splus.sdk.apiinterface;

/**
 * Permission request callback; appears only in IPayManager.requestExternalStoragePermission and has no members.
 */
public interface SplusR2RequestPermissionCallback {
}
