package com.zenvenor.library;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Opens a GL surface once to read the GPU's extension string, stores it in preferences
 * "GPUinfo" key "EXTENSIONS" and finishes.
 */
public class RendererLoader extends Activity implements GLSurfaceView.Renderer {

	private GLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(this);
		setContentView(mGLView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onPause() {
		mGLView.onPause();
		super.onPause();
	}

	/** Runs on the GL thread. */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
		getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).edit()
				.putString("EXTENSIONS", extensions).commit();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
