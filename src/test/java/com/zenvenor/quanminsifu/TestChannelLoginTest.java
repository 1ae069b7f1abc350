/*
 * Drives the simulated channel's dialogs: the login dialog's negative and then positive button,
 * the switch and user-centre dialogs, and the switch the channel raises by itself after 30 s of
 * looper time. press checks the latest dialog's title, clicks a button and waits for the engine's
 * message count to reach a given total. The counts passed to it are therefore running totals, not
 * per-step counts.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.splus.sdk._test._Test;
import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.InitBean;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(TestChannelRunner.class)
public class TestChannelLoginTest {

    /**
     * Before clicking, waits until DateUtil.getUnixTime has passed the second it read on entry, so
     * no two consecutive clicks fall in the same Unix second.
     */
    static void press(String title, int button, int messages) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        long second = DateUtil.getUnixTime();
        TestGame.waitFor(() -> DateUtil.getUnixTime() > second);
        dialog.getButton(button).performClick();
        TestGame.waitFor(() -> TestGame.messages().size() == messages);
    }

    // Job 18: init, the login dialog's two buttons, the switch and user-centre dialogs and the simulated switch 30 s after login.
    @Test
    public void loginAndSwitchDialogs() throws Exception {
        Activity main = TestGame.start().get();
        TestGame.setEngineValues();
        TestGame.call("Fun_Init");
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        TestGame.call("Fun_Login");
        // The negative button fails the login; total 2 means init's 1000 plus 1003.
        press("登录", DialogInterface.BUTTON_NEGATIVE, 2);
        TestGame.call("Fun_Login");
        press("登录", DialogInterface.BUTTON_POSITIVE, 3);
        InitBean.initBean.getProperties().setProperty("isSwitchAccount", "1");
        TestGame.call("Fun_SwitchAccount");
        // A switch adds 1008 then 1002, taking the total from 3 to 5; the user-centre press below
        // does the same, from 5 to 7.
        press("切换账号", DialogInterface.BUTTON_POSITIVE, 5);
        _Test.getInstance().enterUserCenter(main, null);
        press("个人中心", DialogInterface.BUTTON_POSITIVE, 7);
        // Moves looper time 30 s ahead so the channel shows its own switch dialog; pressing it
        // brings the total to 9.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        press("SDK切换账号(必须接入)", DialogInterface.BUTTON_POSITIVE, 9);
        assertEquals("[1000, 1003, 1002, 1008, 1002, 1008, 1002, 1008, 1002]", TestGame.messages().toString());
        // Four matching login requests, one for each 1002 in the message list above.
        assertEquals(4, TestGame.requests("POST /login {gameid=1000032, referer=test").size());
    }
}
