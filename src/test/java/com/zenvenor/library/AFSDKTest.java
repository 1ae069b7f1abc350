/*
 * Covers how AFSDK dispatches named engine calls and activity lifecycle calls to the channel SDK,
 * whose calls show under the "cxhyuc" log tag. It also checks that a message posted from a
 * background thread is delivered only when the main looper runs.
 */
package com.zenvenor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvenor.quanminsifu.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AFSDKTest {

    // Registered keys reach SDK's method, unknown keys do nothing, lifecycle keys carry their arguments.
    @Test
    public void registeredFunctions() {
        TestGame.start();
        // An unregistered name must show no toast, which the zero count confirms.
        TestGame.call("Fun_Unknown");
        assertEquals(0, ShadowToast.shownToastCount());
        TestGame.call("Fun_EnterUserCenter");
        assertEquals("暂不支持该功能操作", ShadowToast.getTextOfLatestToast());
        // The request code, result code and intent must appear unchanged in the logged line
        // checked below.
        AFSDK.getInstance().Android_OnActivityResult(7, 3, new Intent("result"));
        AFSDK.getInstance().Android_OnNewIntent(new Intent("fresh"));
        String log = ShadowLog.getLogsForTag("cxhyuc").toString();
        assertTrue(log.contains("Sdk.onActivityResult 7 3 Intent { act=result }"));
        assertTrue(log.contains("Sdk.onNewIntent Intent { act=fresh }"));
    }

    // A message sent from another thread reaches the engine only through the main looper; unset values are null.
    @Test
    public void messageFromNetworkThread() throws Exception {
        Thread network = new Thread(() -> AFSDK.getInstance().sendEmptyMessage(4242));
        network.start();
        network.join();
        // Until the looper is idled the message stays queued, so the engine has not seen it.
        assertFalse(TestGame.messages().contains(4242));
        ShadowLooper.idleMainLooper();
        assertTrue(TestGame.messages().contains(4242));
        assertNull(AFSDK.getInstance().getValue("Never_Set"));
    }
}
