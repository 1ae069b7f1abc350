/*
 * Runs on the simulated channel, where login, recharge, exit and statistics each show a dialog.
 * Login is done by pressing the login dialog's positive button through TestChannelLoginTest.press.
 * Each recharge opens a fresh dialog with its own ChargeRecorder, so each outcome's callbacks are
 * counted separately. Positive gives a success carrying the uid after a pay order, negative a
 * failure, and cancel a cancellation. The second test only reads the exit and statistics dialogs'
 * titles and messages.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.PayManager;
import com.zenvenor.library.AFSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(TestChannelRunner.class)
public class TestChannelDialogsTest {

    /**
     * Checking the title first makes sure the latest dialog is the recharge one before a caller
     * presses its buttons.
     */
    private static ChargeRecorder recharge(Activity main) {
        ChargeRecorder recorder = new ChargeRecorder();
        PayManager.getInstance().rechargeByQuota(main, ChargeRecorder.bean(6), recorder);
        assertEquals("定额支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        return recorder;
    }

    // Job 18: the recharge dialog's success (after the server's order), failure and cancel outcomes.
    @Test
    public void rechargeOutcomes() throws Exception {
        Activity main = TestGame.start().get();
        TestGame.setEngineValues();
        TestGame.call("Fun_Init");
        TestGame.call("Fun_Login");
        TestChannelLoginTest.press("登录", DialogInterface.BUTTON_POSITIVE, 2);
        ChargeRecorder paid = recharge(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success is the second recorded call, so waiting for two makes sure it has arrived.
        TestGame.waitFor(() -> paid.calls.size() == 2);
        assertEquals("success " + AFSDK.getInstance().getValue("Game_Sdk_Uid"), paid.calls.get(1));
        assertEquals(1, TestGame.requests("POST /pay").size());
        ChargeRecorder failed = recharge(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestGame.waitFor(() -> failed.calls.size() == 1);
        assertEquals("[1002 充值失败]", failed.calls.toString());
        ChargeRecorder cancelled = recharge(main);
        // cancel closes the dialog without any button, which is the path reported as a
        // cancellation rather than a failure.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        TestGame.waitFor(() -> cancelled.calls.size() == 1);
        assertEquals("[1003 充值取消]", cancelled.calls.toString());
    }

    // Job 18: the exit dialog (with isExitGame on) and the statistics dialogs of role creation and entering.
    @Test
    public void exitAndStatisticsDialogs() {
        TestGame.start();
        TestGame.setEngineValues();
        // Set to 1 explicitly here, while QuitDialogTest's channel case relies on the config's
        // value.
        InitBean.initBean.getProperties().setProperty("isExitGame", "1");
        TestGame.call("Fun_QuitDialog");
        assertEquals("第三方游戏退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        TestGame.call("Fun_OnRoleCreate");
        assertEquals("发送创建角色数据成功?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        TestGame.call("Fun_OnEnterGame");
        assertEquals("发送登录数据成功?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
