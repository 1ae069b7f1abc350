/*
 * Overrides only the result handler: with askAgain set, a denied result for REQUEST_CODE calls
 * checkPermission again instead of reporting false, so the callback hears only of success, and the
 * request repeats for as long as the user refuses.
 */
package com.android.splus.sdk.apiinterface.permission;

import android.app.Activity;

/**
 * Like CheckSdkPermission, but with askAgain set a refusal asks for the missing permissions again.
 */
public class CheckSdkPermissionNew extends CheckSdkPermission {

    private boolean askAgain;

    public CheckSdkPermissionNew(Activity activity, boolean askAgain, CheckPermissionCallback callback) {
        super(activity, callback);
        this.askAgain = askAgain;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && askAgain && !allGranted(grantResults)) {
            checkPermission();
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
