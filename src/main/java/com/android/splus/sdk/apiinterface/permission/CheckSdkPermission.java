package com.android.splus.sdk.apiinterface.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions the SDK needs and asks for the missing ones. The activity must hand its
 * onRequestPermissionsResult on to onRequestPermissionsResult here.
 */
public class CheckSdkPermission {

    public static final int REQUEST_CODE = 10086;
    protected static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    protected Activity activity;
    protected CheckPermissionCallback callback;

    public CheckSdkPermission(Activity activity, CheckPermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * callback(true) at once when everything is granted, else a request for the missing ones.
     */
    public void checkPermission() {
        String[] missing = getMissingPermissions();
        if (missing.length == 0) {
            callback.callback(true);
        } else {
            activity.requestPermissions(missing, REQUEST_CODE);
        }
    }

    /**
     * callback(true) when every asked permission was granted, else callback(false). Other request
     * codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        callback.callback(allGranted(grantResults));
    }

    protected String[] getMissingPermissions() {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[missing.size()]);
    }

    protected static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
