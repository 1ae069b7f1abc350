/*
 * Calls the renderer callback directly with a proxy GL10 that answers only the extension query. It
 * then runs the main looper so the finish posted through runOnUiThread takes effect.
 */
package com.zenvenor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RendererLoaderTest {

    // Job 5: the renderer stores the GL extension string under GPUinfo/EXTENSIONS and finishes.
    @Test
    public void storesExtensions() {
        RendererLoader loader = Robolectric.buildActivity(RendererLoader.class).setup().get();
        // Every other GL call returns null through the proxy; only glGetString with GL_EXTENSIONS
        // yields the test string.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> "glGetString".equals(method.getName()) && (Integer) args[0] == GL10.GL_EXTENSIONS ? "GL_OES_x" : null);
        loader.onSurfaceCreated(gl, null);
        // Runs the posted finish before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("GL_OES_x", loader.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).getString("EXTENSIONS", null));
        assertTrue(loader.isFinishing());
    }
}
