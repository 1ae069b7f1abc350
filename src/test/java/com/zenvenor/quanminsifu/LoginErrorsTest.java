package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvenor.library.AFSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {

    private static void login(String key, String value) throws Exception {
        TestGame.start();
        TestGame.setEngineValues();
        AFSDK.getInstance().setValue(key, value);
        TestGame.call("Fun_Init");
        TestGame.waitForMessage(1000);
        TestGame.call("Fun_Login");
    }

    // Job 9: a login the server refuses shows its message in the retry dialog, whose button sends the login again.
    @Test
    public void refusedLoginRetries() throws Exception {
        login("gamekey", "wrong");
        TestGame.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "sign error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        int sent = TestGame.requests("POST /login").size();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestGame.waitFor(() -> TestGame.requests("POST /login").size() == sent + 1);
        assertFalse(TestGame.messages().contains(1002));
    }

    // Job 9: a check_token answer other than valid true sends no message and leaves no uid.
    @Test
    public void invalidTokenSendsNothing() throws Exception {
        login("Client_Url", TestGame.answering("{\"valid\":\"false\"}"));
        TestGame.waitFor(() -> ShadowLog.getLogsForTag("qmsf").size() > 0);
        assertEquals("[1000]", TestGame.messages().toString());
        assertEquals("", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
    }

    // Job 9: an unreadable check_token answer fails the login with 1003.
    @Test
    public void unreadableTokenAnswer() throws Exception {
        login("Client_Url", TestGame.answering("not json"));
        TestGame.waitForMessage(1003);
        assertEquals("[1000, 1003]", TestGame.messages().toString());
    }

    // Jobs 9, 10: network failure at check_token gives 1003, and at the session check 1007.
    @Test
    public void networkFailure() throws Exception {
        login("Client_Url", "http://127.0.0.1:1");
        TestGame.waitForMessage(1003);
        TestGame.call("Fun_CheckSession");
        TestGame.waitForMessage(1007);
        assertEquals("[1000, 1003, 1007]", TestGame.messages().toString());
    }
}
