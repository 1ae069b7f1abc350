/*
 * Exercises FYDataLogCache's retries and cleanup against the upload url in APIConstants. The test
 * swaps that url between an answer of code 0, an unreachable port and the saved original. It
 * counts upload outcomes through the cache's log lines and advances the main looper in seconds to
 * reach each retry moment. It reads the persisted entries from the "datalog" preferences.
 */
package com.android.splus.sdk.apiinterface.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;
import com.splus.sdk.server.SplusServer;
import com.zenvenor.quanminsifu.TestGame;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FYDataLogCacheTest {

    // Failures (code 0, then no server) keep the entry, back off 40, 80, 120, 160 and stop after the fifth; a code 1 upload resends it deduped and clears the store.
    @Test
    public void failuresBackOffAndKeepTheEntries() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The original url is kept so the second half can upload normally after the failures.
        String standIn = APIConstants.DATA_LOG_URL_API;
        APIConstants.DATA_LOG_URL_API = TestGame.answering("{\"code\":\"0\"}");
        FYDataLogCache cache = FYDataLogCache.getInstan(activity);
        cache.addDataLog(entry("levelUp", "1"));
        // These are the upload moments in seconds after the first entry. Their gaps, 40, 80, 120
        // and 160, are the waits between tries.
        int[] uploads = {20, 60, 140, 260, 420};
        int now = 0;
        for (int i = 0; i < uploads.length; i++) {
            // From the third try on nothing answers, so the failures change from a code 0 reply to
            // a connection error.
            if (i == 2) {
                APIConstants.DATA_LOG_URL_API = "http://127.0.0.1:1";
            }
            // Idles to one second before the next try and checks that no new outcome has been
            // logged yet; the following second must trigger it. For i = 1 this is 60 - 1 - 20 = 39
            // seconds.
            ShadowLooper.idleMainLooper(uploads[i] - 1 - now, TimeUnit.SECONDS);
            assertEquals(i, answers());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            int expected = i + 1;
            TestGame.waitFor(() -> answers() == expected);
            now = uploads[i];
        }
        // Ten more minutes after the fifth try bring no sixth outcome.
        ShadowLooper.idleMainLooper(600, TimeUnit.SECONDS);
        assertEquals(5, answers());
        assertTrue(stored(activity).contains("levelUp"));
        TestGame.server = SplusServer.start(TestGame.PORT, TestGame.GAME_KEY);
        APIConstants.DATA_LOG_URL_API = standIn;
        cache.addDataLog(entry("levelUp", "2"));
        // The duplicate add is sent once. The upload therefore carries levelUp twice: the stored
        // entry with logTime "1" and one entry with "2".
        cache.addDataLog(entry("levelUp", "2"));
        cache.addDataLog(entry("enterGame", "3"));
        TestGame.waitFor(() -> stored(activity).isEmpty());
        String sent = TestGame.requests("GET /datalog").toString();
        assertEquals(2, sent.split("levelUp").length - 1);
        assertTrue(sent.contains("\"logTime\":\"1\"") && sent.contains("enterGame"));
        // A confirmation that arrives after a later send stored more leaves that later entry stored.
        int before = answers();
        cache.addDataLog(entry("enterGame", "4"));
        APIConstants.DATA_LOG_URL_API = "http://127.0.0.1:1";
        cache.addDataLog(entry("enterGame", "5"));
        TestGame.waitFor(() -> answers() == before + 2);
        assertTrue(stored(activity).contains("\"logTime\":\"5\""));
    }

    private static JSONObject entry(String logType, String logTime) throws Exception {
        return new JSONObject().put("logType", logType).put("logTime", logTime);
    }

    private static String stored(Activity activity) {
        return new SdkSaveDataUtil().getData(activity, "datalog", "datalogkey");
    }

    /**
     * Counts the log messages of the cache that begin with "response" or "error", one for each
     * finished upload attempt.
     */
    private static int answers() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FYDataLogCache")) {
            if (item.msg.startsWith("response") || item.msg.startsWith("error")) {
                n++;
            }
        }
        return n;
    }
}
