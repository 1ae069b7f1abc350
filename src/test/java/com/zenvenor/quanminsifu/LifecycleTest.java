/*
 * Logs in, enters the game and waits until the 11WAN_LOG tag shows a nonzero loginTime. It then
 * pauses and stops the activity and waits for a datalog request of type online. After destroy,
 * notify_enabled must be true and the requested orientation portrait.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    // Job 3: a stop after login and a role report sends "online"; destroy enables notifications and turns to portrait.
    @Test
    public void stopReportsOnlineAndDestroyRestores() throws Exception {
        ActivityController<MainActivity> game = TestGame.start();
        TestGame.initAndLogin();
        TestGame.call("Fun_OnEnterGame");
        // (?s) lets the dot match line breaks, so the pattern still matches if the log text holds
        // them; [1-9] rejects a time of 0 or one starting with 0.
        TestGame.waitFor(() -> ShadowLog.getLogsForTag("11WAN_LOG").toString().matches("(?s).*loginTime = [1-9].*"));
        // The stop comes only after loginTime is logged, which is the state the test comment
        // requires before "online" is sent.
        game.pause().stop();
        TestGame.waitFor(() -> TestGame.requests("GET /datalog").toString().contains("\"logType\":\"online\""));
        game.destroy();
        assertTrue(game.get().getSharedPreferences("SupportClass", Context.MODE_PRIVATE).getBoolean("notify_enabled", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.get().getRequestedOrientation());
    }
}
