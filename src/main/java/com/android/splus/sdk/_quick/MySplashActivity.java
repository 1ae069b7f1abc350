/*
 * Shows the platform's splash screen on a white background; when it stops, starts the activity
 * that handles the given intent action and finishes itself, so Back does not return here.
 */
package com.android.splus.sdk._quick;

import android.content.Intent;
import android.graphics.Color;

import com.cxhyuc.GameSplashActivity;

public class MySplashActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        /**
         * 这里完成在闪屏后需要进行的动作。通常你应该启动一个新的Activity，然后结束掉本Activity。
         */
        startActivity(new Intent("com.daldatro.dbxd.quick4"));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        /**
         * 这里返回的是背景色。注意一定是一个整型的数。
         */
        return Color.WHITE;
    }
}
