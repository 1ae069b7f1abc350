/*
 * Plays a game session through MainActivity's engine calls under TestChannelRunner and reads each
 * ad library's calls from its log tag. The session starts, inits, logs in, levels up and charges.
 * It then checks that the recorded charge is reported five seconds after the second login and not
 * again after the third. Finally it checks that teardown logs a pause and a cleared user id.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;
import com.zenvenor.library.AFSDK;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(TestChannelRunner.class)
public class AdLogTest {

    // Job 17: with the jrtt/gdt keys, start, registration, level-up, login and lifecycle reach the ad stand-ins; a charge is replayed 5 s after the next login, once.
    @Test
    public void adLogsFollowTheGame() throws Exception {
        ActivityController<MainActivity> controller = TestGame.start();
        assertTrue(log("GDTAction").contains("init(") && log("GDTAction").contains("START_APP"));
        assertTrue(log("AppLog").contains("appId=10001") && log("AppLog").contains("appId=30001"));
        assertTrue(log("AppLog").contains("onResume("));
        TestGame.setEngineValues();
        TestGame.call("Fun_Init");
        TestGame.waitForMessage(1000);
        login(1);
        String uid = AFSDK.getInstance().getValue("Game_Sdk_Uid");
        assertTrue(log("GameReportHelper").contains("onEventRegister(" + uid + ", true)"));
        assertTrue(log("GameReportHelper").contains("onEventRegister(splus, true)"));
        assertTrue(log("ActionUtils").contains("onRegister(" + uid));
        TestGame.call("Fun_OnRoleLevelUp");
        assertTrue(log("GameReportHelper").contains("onEventUpdateLevel(12)") && log("ActionUtils").contains("onUpdateLevel(12)"));
        TestGame.call("Fun_Charge");
        // Accepts the dialog the charge opens. The wait below then holds until the charge is
        // recorded in the "jrttpaylog" preferences.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestGame.waitFor(() -> "1".equals(new SdkSaveDataUtil().getData(controller.get(), "jrttpaylog", "isTure")));
        login(2);
        assertTrue(log("GameReportHelper").contains("onEventLogin(" + uid) && log("ActionUtils").contains("onLogin(" + uid));
        // Four seconds after the second login no purchase has been logged; the fifth second brings
        // the single recorded charge.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, purchases());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(log("GameReportHelper").contains("onEventPurchase(元宝, , 6.0, 1, 11wanPay, RMB, true, 6)"));
        // A third login followed by another five seconds still leaves one purchase, so the record
        // is replayed only once.
        login(3);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, purchases());
        controller.pause().stop().destroy();
        assertTrue(log("AppLog").contains("onPause(") && log("AppLog").contains("setUserUniqueID(null)"));
    }

    /**
     * Each login waits until message 1002 has reached the engine n times over the whole session.
     * Only the first login shows a dialog to accept.
     */
    private static void login(int n) throws Exception {
        TestGame.call("Fun_Login");
        if (n == 1) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        TestGame.waitFor(() -> Collections.frequency(TestGame.messages(), 1002) == n);
    }

    /**
     * Splitting the joined log on the event name gives one more piece than there are matches, so
     * subtracting one counts the purchases.
     */
    private static int purchases() {
        return log("GameReportHelper").split("onEventPurchase").length - 1;
    }

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }
}
