/*
 * Checks that opening the game screen through TestGame.start puts a UnityPlayer first in the
 * content view, sets the fullscreen window flag, starts RendererLoader and logs Sdk.init under the
 * cxhyuc tag. It then stores an EXTENSIONS value in the GPUinfo preferences and builds a second
 * MainActivity, which must not start any activity.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.zenvenor.library.RendererLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    // Job 2: engine view, fullscreen, RendererLoader only while EXTENSIONS is empty, channel SDK init.
    @Test
    public void gameScreenOpens() {
        MainActivity activity = TestGame.start().get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // getNextStartedActivity removes and returns the oldest queued intent, so RendererLoader
        // has to be the first activity this screen started.
        assertEquals(RendererLoader.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("cxhyuc").toString().contains("Sdk.init"));
        // commit writes synchronously, so the value is already stored when the second activity is
        // built.
        activity.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).edit().putString("EXTENSIONS", "GL_x").commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
