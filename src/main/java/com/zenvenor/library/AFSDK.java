package com.zenvenor.library;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.zenvenor.sdk.SDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The only door between the engine's scripts and Java: a string value map, functions registered
 * by key (public static methods of {@link SDK}, called by reflection) and numbered messages sent
 * back to the engine object "AFSDK".
 */
public class AFSDK {
	private static final String TAG = "AFSDK";

	private static AFSDK instance;

	private Context mContext;

	/** key -> name of a public static method of com.zenvenor.sdk.SDK */
	private final Map<String, String> functions = new ConcurrentHashMap<String, String>();

	/** values shared with the engine; set from network threads too */
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();

	private AFSDK() {
	}

	public static synchronized AFSDK getInstance() {
		if (instance == null) {
			instance = new AFSDK();
		}
		return instance;
	}

	public Context getContext() {
		return mContext;
	}

	public void Android_OnCreate(Context context) {
		mContext = context;
		SDK.globalInit();
		SDK.androidOnCreate();
	}

	public void registerFunction(String key, String methodName) {
		functions.put(key, methodName);
	}

	/** The engine's call: runs the registered no-argument method on the UI thread. */
	public void callFunction(final String key) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				invoke(key);
			}
		});
	}

	public String getValue(String key) {
		return values.get(key);
	}

	public void setValue(String key, String value) {
		// ConcurrentHashMap takes no null values: a null value removes the key.
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	/** Sends the message number to the engine on the UI thread. */
	public void sendEmptyMessage(final int what) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UnityPlayer.UnitySendMessage("AFSDK", "OnMessage", String.valueOf(what));
			}
		});
	}

	public void ToastMessage(final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void Android_OnStart() {
		invoke("Fun_Android_On_Start");
	}

	public void Android_OnResume() {
		invoke("Fun_Android_On_Resume");
	}

	public void Android_OnPause() {
		invoke("Fun_Android_On_Pause");
	}

	public void Android_OnStop() {
		invoke("Fun_Android_On_Stop");
	}

	public void Android_OnRestart() {
		invoke("Fun_Android_On_Restart");
	}

	public void Android_OnDestroy() {
		invoke("Fun_Android_On_Destroy");
	}

	public void Android_OnNewIntent(Intent intent) {
		invoke("Fun_Android_On_New_Intent", intent);
	}

	public void Android_OnActivityResult(int requestCode, int resultCode, Intent data) {
		invoke("Fun_Android_On_Activity_Result", requestCode, resultCode, data);
	}

	public void Android_OnConfigurationChanged() {
		invoke("Fun_Android_On_Configuration_Changed");
	}

	public void Android_GetFocus() {
		invoke("Fun_Android_Get_Focus");
	}

	public void Android_LostFocus() {
		invoke("Fun_Android_Lost_Focus");
	}

	public void Android_onKeyDown(int keyCode, KeyEvent event) {
		invoke("Fun_Android_On_Key_Down", keyCode, event);
	}

	public void Android_OnBackPressed() {
		invoke("Fun_Android_On_Back_Pressed");
	}

	/**
	 * Calls the static SDK method registered under the key with the given arguments (the method
	 * is found by name and parameter count). An unregistered key does nothing.
	 */
	private void invoke(String key, Object... args) {
		String methodName = functions.get(key);
		if (methodName == null) {
			return;
		}
		Method target = null;
		for (Method method : SDK.class.getMethods()) {
			if (method.getName().equals(methodName)
					&& method.getParameterTypes().length == args.length
					&& Modifier.isStatic(method.getModifiers())) {
				target = method;
				break;
			}
		}
		if (target == null) {
			Log.e(TAG, "no static method " + methodName + " with " + args.length + " arguments for " + key);
			return;
		}
		try {
			target.invoke(null, args);
		} catch (InvocationTargetException e) {
			Log.e(TAG, key + " -> " + methodName + " failed", e.getCause());
		} catch (Exception e) {
			Log.e(TAG, key + " -> " + methodName + " could not be called", e);
		}
	}
}
