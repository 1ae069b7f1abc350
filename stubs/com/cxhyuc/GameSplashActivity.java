package com.cxhyuc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the channel SDK's splash screen: a plain view in the background colour, then
 * onSplashStop() after 2 s (not the real SDK).
 */
public abstract class GameSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("cxhyuc", "GameSplashActivity.onCreate");
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }

    /** Called once the splash time is over. */
    public abstract void onSplashStop();

    /** Colour of the splash background. */
    public abstract int getBackgroundColor();
}
