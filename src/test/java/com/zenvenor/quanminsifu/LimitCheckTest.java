/*
 * Points the limit check at a local server that answers code 0 with msg "limited". It then logs
 * in, waits for an alert showing that msg, presses the positive button and expects the activity to
 * be finishing.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.splus.sdk.apiinterface.APIConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LimitCheckTest {

    // A first (non-switch) login runs the limit check; a code other than 1 shows its msg and the button finishes the game.
    @Test
    public void refusedLimitFinishesTheGame() throws Exception {
        MainActivity activity = TestGame.start().get();
        // answering returns the same JSON to every request on port 18091. LIMIT_URL is set before
        // login, so the check made during login reaches that server.
        APIConstants.LIMIT_URL = TestGame.answering("{\"code\":0,\"msg\":\"limited\"}");
        TestGame.initAndLogin();
        TestGame.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "limited".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
