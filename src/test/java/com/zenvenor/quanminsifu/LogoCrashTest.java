/*
 * Runs on the simulated-channel config through TestChannelRunner. A recording default handler is
 * set before start; when a crash later reaches it through the installed SplusCrashHandler, that
 * shows the crash was handed on. The test also checks that the logo dialog closes after two
 * seconds of looper time and that CrashReport logs bugly_app.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(TestChannelRunner.class)
public class LogoCrashTest {

    // The logo shows for 2 s; isDebug installs the crash handler, which hands a crash on; TXBugly gets buglyAppId.
    @Test
    public void logoCrashHandlerAndBugly() {
        // A one-element array lets the lambda store the throwable, because a lambda can only
        // capture effectively final locals.
        Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        TestGame.start();
        Dialog logo = ShadowDialog.getLatestDialog();
        assertTrue(logo.isShowing());
        // Advances the main looper clock by 2 seconds and runs every task due by then; the logo
        // must show before this and be hidden after it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(logo.isShowing());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof SplusCrashHandler);
        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, seen[0]);
        assertTrue(ShadowLog.getLogsForTag("CrashReport").toString().contains("bugly_app"));
    }
}
