/*
 * Hosts a Unity player as the full-screen content and passes Android lifecycle, focus, result and
 * input events to it and to the AFSDK singleton. onCreate builds the player and installs it as the
 * view, then initLibrary registers battery and download-complete receivers, clears notifications,
 * stops the polling service and may launch RendererLoader. destroyStuff unregisters those same
 * receivers, so onDestroy relies on onCreate having finished. Key, touch and generic motion events
 * go to the player's injectEvent, and most callbacks also forward to AFSDK, either before or after
 * the superclass call.
 */
package com.zenvenor.quanminsifu;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvenor.library.AFSDK;
import com.zenvenor.library.BatteryReceiver;
import com.zenvenor.library.DownloadDoneReceiver;
import com.zenvenor.library.RendererLoader;
import com.zenvenor.library.SupportClass;
import com.ryantang.rtpollingdemo.PollingService;
import com.ryantang.rtpollingdemo.PollingUtils;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {

	/**
	 * Created in onCreate and then used by the lifecycle, focus and input callbacks below, so none
	 * of them may run before onCreate has assigned it.
	 */
	protected UnityPlayer mUnityPlayer;

	int k = 0;

	private BatteryReceiver batteryReceiver;
	private DownloadDoneReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("Tag", "!!!onCreate");
		// Window features have to be requested before any content is set, so this call comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);

		// If the player's settings have no "hide_status_bar" entry, the default of true applies,
		// so the window is full screen unless that setting is explicitly false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		// Focusing the player view lets key events reach it as soon as the activity is shown.
		mUnityPlayer.requestFocus();

		initLibrary();
		
		// AFSDK gets the player's context only after the receivers are registered and the renderer
		// check has been made.
		AFSDK.getInstance().Android_OnCreate(mUnityPlayer.getContext());
	}

	/**
	 * On API 19 and later, sticky immersive mode hides both bars and lays out as if they were
	 * absent, so a swipe shows them only briefly. On older releases only the navigation bar is
	 * hidden, and it comes back on the first touch.
	 */
	protected void hideBottomUIMenu() {
		if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	private void initLibrary() {
		// 注册电源电池广播接收者 begin
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		batteryReceiver = new BatteryReceiver();
		registerReceiver(batteryReceiver, intentFilter);
		//  end
		
		//注册下载监听广播
		receiver = new DownloadDoneReceiver();
		// The receiver is kept in a field so destroyStuff can unregister this exact instance.
		registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
		// 取消通知栏信息
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// This clears every notification the app has posted, not just those from a particular
		// source.
		notificationManager.cancelAll();
				
		PollingUtils.stopPollingService(this, PollingService.class,
				"com.ryantang.service.PollingService");
		
		SharedPreferences preferences = getSharedPreferences("GPUinfo", Context.MODE_PRIVATE);
		String extensionStr = preferences.getString("EXTENSIONS", null);		
		// TextUtils.isEmpty treats both a missing key (null) and an empty string as absent, so
		// RendererLoader starts whenever no EXTENSIONS value is stored in "GPUinfo".
		if (TextUtils.isEmpty(extensionStr)) {
			Intent intent = new Intent();
			intent.setClass(this, RendererLoader.class);
			startActivity(intent);
		}
	}

	private void destroyStuff() {
		SupportClass.A_SetNotifyEnabled(true);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// unregisterReceiver throws if the receiver was never registered or was already removed,
		// so this must run once per completed initLibrary.
		unregisterReceiver(batteryReceiver);
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		// AFSDK is told first, then notification and portrait state are restored and the receivers
		// released while the player is still alive; the player quits before super.onDestroy.
		AFSDK.getInstance().Android_OnDestroy();
		destroyStuff();
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// AFSDK is notified before the superclass, and the player is paused last. onResume below
		// follows the same order, with resume in place of pause.
		AFSDK.getInstance().Android_OnPause();
		
		super.onPause();
		
		mUnityPlayer.pause();
	}
	
	@Override
	protected void onResume() {
		AFSDK.getInstance().Android_OnResume();
		
		super.onResume();		
		
		mUnityPlayer.resume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		AFSDK.getInstance().Android_OnStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();

		AFSDK.getInstance().Android_OnRestart();
	}
	
	@Override
	protected void onStop()
	{
		AFSDK.getInstance().Android_OnStop();		
		
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		mUnityPlayer.configurationChanged(newConfig);
		
		AFSDK.getInstance().Android_OnConfigurationChanged();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// The player learns of the focus change first, and then AFSDK gets the matching gain-focus
		// or lost-focus call.
		mUnityPlayer.windowFocusChanged(hasFocus);
		
		if (hasFocus) {
			AFSDK.getInstance().Android_GetFocus();
		} else {
			AFSDK.getInstance().Android_LostFocus();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		AFSDK.getInstance().Android_OnActivityResult(requestCode, resultCode,
				data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		AFSDK.getInstance().Android_OnNewIntent(intent);
		
		super.onNewIntent(intent);
	}
		
	// Pass multiple-key events straight to UnityPlayer
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other key actions go through normal dispatch, which leads to onKeyDown and onKeyUp
		// below. Those methods inject the event into the player as well.
		return ((event.getAction() == KeyEvent.ACTION_MULTIPLE) ? mUnityPlayer.injectEvent(event)
				: super.dispatchKeyEvent(event));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Because super is not called, the Activity's default key-up handling is replaced, and the
		// result comes from the player alone.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// AFSDK sees each key-down first, but its result is ignored; only the player's injectEvent
		// result is returned.
		AFSDK.getInstance().Android_onKeyDown(keyCode, event);
		
		return mUnityPlayer.injectEvent(event);	
	}

	@Override
	public void onBackPressed(){
		AFSDK.getInstance().Android_OnBackPressed();
		
		super.onBackPressed(); 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// Generic motion events, such as joystick or mouse input, go to the player in the same way
		// as touches.
		return mUnityPlayer.injectEvent(event);
	}	
}
