package com.cxhyuc;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cxhyuc.notifier.ExitNotifier;
import com.cxhyuc.notifier.InitNotifier;

/**
 * Stand-in for the channel SDK's Sdk entry: init and exit answer later on the main looper, the
 * lifecycle calls are only logged (not the real SDK).
 */
public class Sdk {
    private static final String TAG = "cxhyuc";
    private static final Sdk INSTANCE = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Posts InitNotifier.onSuccess, or onFailed("-1", ...) when the code or key is empty. */
    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "Sdk.init " + productCode + " " + productKey);
        final boolean ok = productCode != null && productCode.length() > 0
                && productKey != null && productKey.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InitNotifier notifier = Platform.getInstance().getInitNotifier();
                if (notifier == null) {
                    Log.d(TAG, "Sdk.init: no InitNotifier");
                } else if (ok) {
                    notifier.onSuccess();
                } else {
                    notifier.onFailed("-1", "empty productCode or productKey");
                }
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "Sdk.onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "Sdk.onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "Sdk.onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "Sdk.onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "Sdk.onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "Sdk.onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "Sdk.onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "Sdk.onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "Sdk.onNewIntent " + intent);
    }

    /** Posts ExitNotifier.onSuccess. */
    public void exit(Activity activity) {
        Log.d(TAG, "Sdk.exit");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ExitNotifier notifier = Platform.getInstance().getExitNotifier();
                if (notifier == null) {
                    Log.d(TAG, "Sdk.exit: no ExitNotifier");
                } else {
                    notifier.onSuccess();
                }
            }
        });
    }
}
