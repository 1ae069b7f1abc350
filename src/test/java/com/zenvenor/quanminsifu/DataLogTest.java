/*
 * Follows data log entries from a started, logged-in game to the local server's "GET /datalog"
 * requests and to the "datalog" preferences. It advances the main looper to check the level-up
 * delay.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DataLogTest {

    // Job 16: register and pay entries go out at once, levelUp after 20 ticks; confirmed pay entries leave paydatalog.
    @Test
    public void entriesGoOutOnTheirSchedule() throws Exception {
        MainActivity activity = TestGame.start().get();
        TestGame.initAndLogin();
        SdkSaveDataUtil store = new SdkSaveDataUtil();
        // An entry counts as finished once it has been sent and the stored queue is empty again.
        TestGame.waitFor(() -> sent("register") && store.getData(activity, "datalog", "datalogkey").isEmpty());
        TestGame.call("Fun_OnRoleLevelUp");
        // At 19 seconds the level-up entry is neither sent nor stored; one more second sends it.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertFalse(sent("levelUp") || store.getData(activity, "datalog", "datalogkey").contains("levelUp"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestGame.waitFor(() -> sent("levelUp") && store.getData(activity, "datalog", "datalogkey").isEmpty());
        TestGame.call("Fun_Charge");
        TestGame.waitFor(() -> sent("\"pay\"") && store.getData(activity, "datalog", "datalogkey").isEmpty());
        // Mode 0 is MODE_PRIVATE, the same preferences file the app writes.
        assertTrue(activity.getSharedPreferences("paydatalog", 0).getAll().isEmpty());
    }

    private static boolean sent(String text) {
        return TestGame.requests("GET /datalog").toString().contains(text);
    }
}
