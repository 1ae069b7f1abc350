/*
 * Builds MainActivity directly, skipping TestGame.start and therefore the permission grant. It
 * checks that no Sdk.init is logged and that phone state and external storage were requested, in
 * that order. Passing Quick a result of two grants must then log Sdk.init.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.android.splus.sdk._quick.Quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionRefusedTest {

    // Without the permissions the channel init waits; a result with both granted runs it.
    @Test
    public void initWaitsForThePermissions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first runs any posted work, so a missing Sdk.init means init is blocked rather
        // than merely still queued.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowLog.getLogsForTag("cxhyuc").toString().contains("Sdk.init"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, one per requested permission; the request code
        // is handed back unchanged so the result matches the request.
        Quick.getInstance().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});
        assertTrue(ShadowLog.getLogsForTag("cxhyuc").toString().contains("Sdk.init"));
    }
}
