package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.android.splus.sdk._quick.MySplashActivity;
import com.splus.sdk.server.SplusServer;
import com.zenvenor.library.AFSDK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as the OS and the engine's scripts do: server stand-in, splash, game screen, values. */
public final class TestGame {
    public static final int PORT = 18090;
    public static final String GAME_KEY = "game_key";
    public static SplusServer server;
    private static HttpServer answer;

    private TestGame() {
    }

    /** Starts the server stand-in, grants the permissions, runs the splash and opens the game screen with the intent it started. */
    public static ActivityController<MainActivity> start() {
        if (server == null) {
            server = SplusServer.start(PORT, GAME_KEY);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The values the engine's scripts set before they call the SDK. */
    public static void setEngineValues() {
        String[][] values = {{"gameid", "1000032"}, {"gamekey", GAME_KEY}, {"Client_Url", "http://127.0.0.1:" + PORT},
                {"Rate", "10"}, {"Game_Money_Name", "元宝"}, {"Game_Server_Id", "3"}, {"Game_Server_Name", "三服"},
                {"Game_Role_Name", "hero"}, {"Game_Role_Level", "12"}, {"Game_Role_Vip_Level", "2"},
                {"Game_Role_Create_Time", "1700000000"}, {"Game_Charge_Money", "60"}, {"Game_Charge_Cpid", "cp-1"}};
        for (String[] value : values) {
            AFSDK.getInstance().setValue(value[0], value[1]);
        }
    }

    /** The engine's call of a registered function, then the main looper runs until the condition holds. */
    public static void call(String key) {
        AFSDK.getInstance().callFunction(key);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in 10 s", condition.call());
    }

    public static void waitForMessage(final int what) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages().contains(what);
            }
        });
    }

    /** The numbered messages the engine has received, in order. */
    public static List<Integer> messages() {
        List<Integer> messages = new ArrayList<Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("AFSDK.OnMessage(")) {
                messages.add(Integer.valueOf(item.msg.substring(16, item.msg.length() - 1)));
            }
        }
        return messages;
    }

    /** The requests the server stand-in got whose line starts with the prefix, e.g. "GET /datalog". */
    public static List<String> requests(String prefix) {
        List<String> found = new ArrayList<String>();
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** A server on port 18091, in place of the last one, that answers every request with the given JSON; returns its url. */
    public static String answering(final String json) throws IOException {
        if (answer != null) {
            answer.stop(0);
        }
        HttpServer http = answer = HttpServer.create(new InetSocketAddress("127.0.0.1", 18091), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = json.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        http.start();
        return "http://127.0.0.1:18091";
    }

    /** Init and login through the engine's calls, as the game does first. */
    public static void initAndLogin() throws Exception {
        setEngineValues();
        call("Fun_Init");
        waitForMessage(1000);
        call("Fun_Login");
        waitForMessage(1002);
    }
}
