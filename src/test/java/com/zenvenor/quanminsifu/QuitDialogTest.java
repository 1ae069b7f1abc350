/*
 * Covers Fun_QuitDialog with isExitGame at its shipped value and set to 0, plus
 * Fun_EnterUserCenter. The two quit messages differ only in the question mark: an ASCII one in the
 * channel dialog and a full-width one in the game's own. That mark is how the asserts tell the
 * dialogs apart. Only the channel dialog is clicked, and its confirm must finish the activity.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.splus.sdk.apiinterface.InitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

    // Job 12: with isExitGame on, the channel's exit dialog; its confirm finishes the activity.
    @Test
    public void channelExitFinishes() {
        Activity main = TestGame.start().get();
        TestGame.call("Fun_QuitDialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    // Job 12: with isExitGame off, the game's own quit dialog.
    @Test
    public void gameQuitDialog() {
        Activity main = TestGame.start().get();
        // The property is changed after start and just before the call, so this test relies on
        // isExitGame being read when Fun_QuitDialog runs.
        InitBean.initBean.getProperties().setProperty("isExitGame", "0");
        TestGame.call("Fun_QuitDialog");
        assertEquals("是否退出游戏？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No button is pressed, so merely showing this dialog must not finish the activity.
        assertFalse(main.isFinishing());
    }

    // Job 13: the user centre only shows its toast.
    @Test
    public void userCenterToast() {
        TestGame.start();
        TestGame.call("Fun_EnterUserCenter");
        assertEquals("暂不支持该功能操作", ShadowToast.getTextOfLatestToast());
    }
}
