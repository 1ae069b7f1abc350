/*
 * Checks that the application context is set and that the splash content has a white ColorDrawable
 * background. After two seconds of looper time, the splash must have started an intent that
 * resolves to MainActivity and must itself be finishing.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.android.splus.sdk._quick.MySplashActivity;
import com.zenvenor.sdk.GameApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // Job 1: the application answers, the white splash opens MainActivity after 2 s and finishes.
    @Test
    public void splashOpensGameScreen() {
        assertNotNull(GameApplication.getAppContext());
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The cast expects a ColorDrawable; any other background fails here with
        // ClassCastException instead of an assert message.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Resolving through the package manager matches the intent as the OS would, so an explicit
        // or an implicit intent that targets MainActivity both pass.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }
}
