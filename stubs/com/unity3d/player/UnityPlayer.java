package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/** Stand-in for the game engine's player view: an empty focusable view that logs each call (not the real engine). */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Log.d(TAG, "UnityPlayer(" + context + ")");
    }

    /** Engine settings; always empty here. */
    public Bundle getSettings() {
        Log.d(TAG, "getSettings");
        return new Bundle();
    }

    public void quit() {
        Log.d(TAG, "quit");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    /** Logs the event; the stand-in never consumes it. */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return false;
    }

    /** Message from Java to a script object of the engine; only logged. */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.d(TAG, obj + "." + method + "(" + msg + ")");
    }
}
