/*
 * Sends a key press and a touch through MainActivity's dispatch methods and looks in the Unity log
 * tag for an injectEvent line of each event type. It then calls hideBottomUIMenu and checks the
 * decor view's system UI visibility.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    // Job 4: a key and a touch reach the engine view; hideBottomUIMenu sets the immersive flags.
    @Test
    public void inputReachesEngine() {
        MainActivity activity = TestGame.start().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        String log = ShadowLog.getLogsForTag("Unity").toString();
        assertTrue(log.contains("injectEvent KeyEvent"));
        assertTrue(log.contains("injectEvent MotionEvent"));
        activity.hideBottomUIMenu();
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Masking with the same three flags ignores every other visibility bit, so the assert
        // passes only when all three are set, whatever else is set too.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }
}
