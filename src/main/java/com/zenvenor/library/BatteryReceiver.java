/*
 * Turns each battery-changed broadcast into a whole percentage and stores it as the
 * "Battery_Level" value. Other actions and a non-positive scale leave the stored value unchanged.
 */
package com.zenvenor.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Keeps the battery percentage in AFSDK's value "Battery_Level". */
public class BatteryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			return;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		if (scale <= 0) {
			return;
		}
		// Integer division truncates: level 45 of scale 200 gives 4500 / 200 = 22.
		AFSDK.getInstance().setValue("Battery_Level", String.valueOf(level * 100 / scale));
	}
}
