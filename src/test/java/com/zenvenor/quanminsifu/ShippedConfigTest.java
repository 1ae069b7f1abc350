/*
 * With the default apk config, logs in and levels up the role. It then expects no log lines under
 * any of five ad, AppLog and crash-report tags, and a default uncaught-exception handler that is
 * not a SplusCrashHandler.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShippedConfigTest {

    // Shipped config: without keys no ad/AppLog/crash service gets anything.
    @Test
    public void optionalServicesStayOff() throws Exception {
        TestGame.start();
        TestGame.initAndLogin();
        TestGame.call("Fun_OnRoleLevelUp");
        // The tag is passed as the assert message, so a failure names the service that logged.
        for (String tag : new String[] {"AppLog", "GameReportHelper", "GDTAction", "ActionUtils", "CrashReport"}) {
            assertTrue(tag, ShadowLog.getLogsForTag(tag).isEmpty());
        }
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof SplusCrashHandler);
    }
}
