/*
 * Holds one shared OkHttp client for the SDK's server calls. The POST and GET helpers build a
 * request from a RequestModel's url, params and parser and hand it to enqueue. Each outcome,
 * including a url the builder rejects, ends in one callbackSuccess or callbackError posted to the
 * main looper. getHttpGet is the blocking variant, and hashMapTOgetParams builds the query string.
 */
package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * HTTP calls of the SDK. The asynchronous calls run on OkHttp's threads and deliver their result
 * on the main thread.
 */
public class NetHttpUtil {

    private static final String TAG = "NetHttpUtil";

    /**
     * All calls share one client, so connections and threads are pooled; connect, read and write
     * each time out after 10 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    public interface DataCallback<T> {
        void callbackSuccess(T response);

        void callbackError(String error);
    }

    /**
     * Form-urlencoded POST of the model's parameters to its url.
     */
    public static void getDataFromServerPOST(Context context, RequestModel model,
                                             DataCallback<JSONObject> callback) {
        // Each value is sent as String.valueOf, so a null value goes out as the text "null"; a
        // null params map sends an empty form.
        FormBody.Builder form = new FormBody.Builder();
        if (model.getParams() != null) {
            for (Map.Entry<String, Object> entry : model.getParams().entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request;
        try {
            // A url OkHttp cannot parse makes the builder throw; that becomes callbackError
            // instead of an exception in the caller.
            request = new Request.Builder().url(model.getUrl()).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            deliverError(callback, "bad url: " + model.getUrl());
            return;
        }
        enqueue(request, model.getParser(), callback);
    }

    /**
     * GET of url?params.
     */
    public static void getDataFromServerGET(Context context, RequestModel model,
                                            DataCallback<JSONObject> callback) {
        String url = model.getUrl();
        // Without params, the url is used unchanged, with no trailing "?".
        if (model.getParams() != null && !model.getParams().isEmpty()) {
            url = hashMapTOgetParams(model.getParams(), url);
        }
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliverError(callback, "bad url: " + url);
            return;
        }
        enqueue(request, model.getParser(), callback);
    }

    /**
     * Blocking GET: the trimmed body, or "" on any failure.
     */
    public static String getHttpGet(String url, Context context) {
        Response response = null;
        try {
            // execute blocks the calling thread, so this must not run on the Android main thread.
            response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status is treated like a failure and also yields "".
            if (!response.isSuccessful() || body == null) {
                return "";
            }
            return body.string().trim();
        } catch (Exception e) {
            SDKLog.d(TAG, "getHttpGet " + url + " failed: " + e.getMessage());
            return "";
        } finally {
            // Closing here releases the connection on every path, including the early returns.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * url + "?" + k=v&... with URL-encoded values.
     */
    public static String hashMapTOgetParams(HashMap<String, Object> params, String url) {
        StringBuilder sb = new StringBuilder(String.valueOf(url)).append("?");
        if (params == null) {
            return sb.toString();
        }
        boolean first = true;
        // Pairs follow HashMap iteration order, not insertion order, and keys are appended without
        // encoding.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!first) {
                sb.append("&");
            }
            first = false;
            sb.append(entry.getKey()).append("=").append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static void enqueue(Request request, final LoginParser parser,
                                final DataCallback<JSONObject> callback) {
        // Both callbacks below run on OkHttp's worker threads, so their results are posted again
        // to the main looper.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // Example: a 500 answer is reported as "http 500".
                    if (!response.isSuccessful() || body == null) {
                        deliverError(callback, "http " + response.code());
                        return;
                    }
                    String text = body.string();
                    // A null parser falls back to a plain LoginParser, which parses the body as a
                    // JSON object.
                    LoginParser p = parser == null ? new LoginParser() : parser;
                    final JSONObject result = p.parseJSON(text);
                    // A parser subclass that returns null is reported as "empty answer".
                    if (result == null) {
                        deliverError(callback, "empty answer");
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callbackSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Errors reading the body and JSON parse failures, such as an answer that is
                    // not an object, end up here.
                    deliverError(callback, String.valueOf(e.getMessage()));
                } finally {
                    // Runs after the early error return and after the success post alike, so the
                    // response is always closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Logs on the calling thread, then posts callbackError to the main looper; a null callback is
     * skipped there.
     */
    private static void deliverError(final DataCallback<JSONObject> callback, final String error) {
        SDKLog.d(TAG, "request failed: " + error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.callbackError(error);
                }
            }
        });
    }
}
