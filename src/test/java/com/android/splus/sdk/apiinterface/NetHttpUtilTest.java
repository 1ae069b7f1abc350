/*
 * Sends three failing requests through NetHttpUtil's GET and POST entry points with one shared
 * callback, which fails the test on any success. The callback checks that each error arrives on
 * the main looper. The test waits until all three errors are counted, then checks the synchronous
 * GET helper's result for an unreachable host.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import com.zenvenor.quanminsifu.TestGame;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetHttpUtilTest {

    // No server, a non-JSON answer or a bad url end in callbackError on the main thread; getHttpGet gives "".
    @Test
    public void failuresEndInCallbackErrorOnTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array gives the anonymous callback a counter it can change, because
        // captured locals must be effectively final.
        int[] errors = new int[1];
        NetHttpUtil.DataCallback<JSONObject> callback = new NetHttpUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject result) {
                fail("success " + result);
            }

            @Override
            public void callbackError(String error) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                errors[0]++;
            }
        };
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("k", "v");
        // Port 1 on the loopback address has nothing listening here, so this POST fails to
        // connect.
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel("http://127.0.0.1:1/x", params, new LoginParser()), callback);
        NetHttpUtil.getDataFromServerGET(context, new RequestModel(TestGame.answering("oops"), params, new LoginParser()), callback);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel("/limit", params, new LoginParser()), callback);
        // All three errors, one per request, must arrive before the synchronous check runs.
        TestGame.waitFor(() -> errors[0] == 3);
        assertEquals("", NetHttpUtil.getHttpGet("http://127.0.0.1:1/time", context));
    }
}
