/*
 * Checks that the Quick singleton, given an empty InitBean and the phone-state and storage
 * permissions, initializes in portrait. The check reads its calls from the log tag "cxhyuc".
 */
package com.android.splus.sdk._quick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.android.splus.sdk.apiinterface.InitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuickTest {

    // An init bean without properties leaves no isLandscape; the granted permissions still init the channel SDK, in portrait.
    @Test
    public void beanWithoutPropertiesInitsInPortrait() {
        // The grant is made on the application's shadow, so the activity built next already holds
        // both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Quick.getInstance().setInitBean(new InitBean());
        Quick.getInstance().onCreate(activity);
        // Joins every log item of the tag into one string, so each check matches text anywhere
        // across all entries.
        String log = ShadowLog.getLogsForTag("cxhyuc").toString();
        assertTrue(log.contains("Platform.setIsLandScape false") && log.contains("Sdk.init"));
    }
}
