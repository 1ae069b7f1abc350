package com.zenvenor.library;

import android.content.Context;

import com.zenvenor.sdk.GameApplication;

/** Small helpers the engine's scripts and the activity call. */
public class SupportClass {

	/** Keeps the notification flag in preferences "SupportClass", key "notify_enabled". */
	public static void A_SetNotifyEnabled(boolean enabled) {
		Context context = AFSDK.getInstance().getContext();
		if (context == null) {
			context = GameApplication.getAppContext();
		}
		context.getSharedPreferences("SupportClass", Context.MODE_PRIVATE).edit()
				.putBoolean("notify_enabled", enabled).apply();
	}
}
