/*
 * Starts the local SplusServer, posts a form through MyHttpUtil, and blocks on a future that the
 * OkHttp callback completes. This lets the test thread assert on the answer produced on the
 * background thread. It then checks that the server recorded the form field.
 */
package com.zenvenor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.splus.sdk.server.SplusServer;
import com.zenvenor.quanminsifu.TestGame;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.junit.Test;

public class MyHttpUtilTest {

    // MyHttpUtil posts the form and calls back with the answer (check_token of the server stand-in).
    @Test
    public void postsFormAndCallsBack() throws Exception {
        TestGame.server = SplusServer.start(TestGame.PORT, TestGame.GAME_KEY);
        CompletableFuture<String> answer = new CompletableFuture<>();
        MyHttpUtil.sendoKHttpRequest("http://127.0.0.1:18090/check_token",
                new FormBody.Builder().add("uid", "u7").add("timestamp", "5").add("sign", "x").build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Completing exceptionally makes answer.get throw at once instead of
                        // waiting out the timeout.
                        answer.completeExceptionally(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        answer.complete(response.body().string());
                    }
                });
        // Ten seconds bound the wait; a callback that never comes ends in a TimeoutException.
        assertEquals("{\"valid\":\"false\"}", answer.get(10, TimeUnit.SECONDS));
        assertTrue(TestGame.requests("POST /check_token").get(0).contains("uid=u7"));
    }
}
