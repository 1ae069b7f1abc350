/*
 * Receives true when all SDK permissions are granted, false otherwise.
 */
package com.android.splus.sdk.apiinterface.permission;

public interface CheckPermissionCallback {
    void callback(boolean result);
}
