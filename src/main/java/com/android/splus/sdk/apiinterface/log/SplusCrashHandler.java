/*
 * Process-wide crash logger that init installs as the default uncaught-exception handler. It
 * writes the thread name and stack trace to the error log, then passes the exception to whatever
 * handler was installed before, and that handler decides whether the process ends.
 */
package com.android.splus.sdk.apiinterface.log;

import android.content.Context;
import android.util.Log;

import com.android.splus.sdk.apiinterface.SDKLog;

/**
 * Logs uncaught exceptions, then hands them on to the handler that was the default before.
 */
public class SplusCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "SplusCrashHandler";
    private static SplusCrashHandler instance = null;
    private Thread.UncaughtExceptionHandler previousHandler;

    private SplusCrashHandler() {
    }

    public static synchronized SplusCrashHandler getInstance() {
        if (instance == null) {
            instance = new SplusCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself stops a second init from making this handler its own predecessor, which
        // would loop forever.
        if (current != this) {
            previousHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        SDKLog.e(TAG, "uncaught exception in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
