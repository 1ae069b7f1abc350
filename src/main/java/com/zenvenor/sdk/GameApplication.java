/*
 * Stores the application Context in a static field during onCreate so that getAppContext can
 * return it to code with no Context of its own; before then it returns null.
 */
package com.zenvenor.sdk;

import android.content.Context;
import android.util.Log;

import com.splus.sdk.aplication.SplusAplication;

public class GameApplication extends SplusAplication {
	
	private static Context context;
	
	@Override
	public void onCreate() {
		Log.d("Tag", "onCreate");
		super.onCreate();
		context = getApplicationContext();
	}

	// return context for application
	public static Context getAppContext() {
		return context;
	}
}
