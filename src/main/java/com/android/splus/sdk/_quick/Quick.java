/*
 * Adapts the host SDK's abstract pay manager to the platform SDK singletons Sdk, Platform, User
 * and Payment. onCreate reads the product code and key and starts a permission check. The check's
 * callback, or a later permission result, calls init(), which registers notifiers that route
 * platform login, switch-account, pay and exit events to the stored callbacks and activity. Login
 * and recharge start platform calls. Recharge first gets an order id from the host SDK.
 * sendGameStatics stores role fields that setUserInfo reports. setInitBean must run before
 * init(Activity, ...) and before any login or pay event, because those read mInitBean.
 */
package com.android.splus.sdk._quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.AbstractIPayManager;
import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.RechargeOriderCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;
import com.android.splus.sdk.apiinterface.permission.CheckPermissionCallback;
import com.android.splus.sdk.apiinterface.permission.CheckSdkPermissionNew;
import com.cxhyuc.Extend;
import com.cxhyuc.Payment;
import com.cxhyuc.Platform;
import com.cxhyuc.Sdk;
import com.cxhyuc.User;
import com.cxhyuc.entity.GameRoleInfo;
import com.cxhyuc.entity.OrderInfo;
import com.cxhyuc.entity.UserInfo;
import com.cxhyuc.notifier.ExitNotifier;
import com.cxhyuc.notifier.InitNotifier;
import com.cxhyuc.notifier.LoginNotifier;
import com.cxhyuc.notifier.LogoutNotifier;
import com.cxhyuc.notifier.PayNotifier;
import com.cxhyuc.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Quick extends AbstractIPayManager implements IPayManager {
	/**
	 * The single instance, created lazily by getInstance.
	 */
	private static Quick _linyou;

	private Activity activity;
	private String productCode;
	private String productKey;
	/**
	 * Only setInitBean writes this field; onCreate reads the XML into a local variable of the same
	 * name.
	 */
	private Properties mProperties;
	/**
	 * "1" selects landscape in init(); setInitBean stores "0" when the property is missing.
	 */
	private String isLandscape;
	private InitBean mInitBean;
	CheckSdkPermissionNew checkSdkPermissionNew = null;
	/**
	 * Set true only by the platform init notifier's onSuccess and back to false by onFailed, so a
	 * later permission result or checker callback calls init() again.
	 */
	boolean isInit = false;
	private InitCallBack mInitCallBack;
	/**
	 * Every message, whatever its what value, starts platform login with the stored activity. The
	 * no-argument Handler binds to the Looper of the thread that first calls getInstance, so that
	 * thread must have one, such as the main thread.
	 */
	Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			User.getInstance().login(activity);
		}
	};
	String code = "";
	String userId = "";
	/**
	 * The last recharge request. rechargeByQuota attaches the InitBean to it.
	 */
	RechargeBean mRechargeBean = null;
	/**
	 * Set by rechargeByQuota; the pay notifier reports the outcome of the latest payment here.
	 */
	RechargeCallBack rechargeCallBack = null;

	String msg = "";

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static Quick getInstance() {
		if (_linyou == null) {
			synchronized (Quick.class) {
				if (_linyou == null) {
					_linyou = new Quick();
				}
			}
		}
		return _linyou;
	}

	private Quick() {
	}

	/**
	 * Calls init() here as well as from the checker callback, so platform init is attempted once
	 * permissions are answered, unless it has already succeeded.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[],
		int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (checkSdkPermissionNew != null) {
			checkSdkPermissionNew
				.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		if (!isInit) {
			init();
		}

	}

	@Override
	public void onCreate(Activity activity) {
		SDKLog.d(TAG, "super.onCreate(activity) ");
		super.onCreate(activity);
		SDKLog.d(TAG, "onCreate  ----");
		this.activity = activity;
		// Values from splusconfig.xml take effect only until setInitBean runs, which replaces them
		// with the InitBean's properties or "0". Whichever of the two runs last wins.
		Properties mProperties =
			PayManager.getInstance().readXMLToPropertites(activity, "splusconfig.xml");
		productCode = mProperties.getProperty("productCode");
		productKey = mProperties.getProperty("productKey");
		SDKLog.d(TAG, "productCode" + productCode + "productKey" + productKey);

		// The checker is built and run once per instance, so a second onCreate does not check
		// permissions again.
		if (checkSdkPermissionNew == null) {
			checkSdkPermissionNew =
				new CheckSdkPermissionNew(activity, false, new CheckPermissionCallback() {

					// The result argument is ignored; init() runs whether or not permissions were
					// granted.
					@Override
					public void callback(boolean result) {
						SDKLog.e(TAG, "xiaomi call permission callback1");
						if (!isInit) {
							init();
						}
					}
				});
			checkSdkPermissionNew.checkPermission();
		}
	}

	String roleCreateTime;

	/**
	 * Needs activity from onCreate and isLandscape from setInitBean. Any value other than "1",
	 * or none, means portrait.
	 */
	public void init() {
		if ("1".equals(isLandscape)) {
			Platform.getInstance().setIsLandScape(true);
		} else {
			Platform.getInstance().setIsLandScape(false);
		}
		// Platform init and onCreate use the productCode and productKey current at this moment.
		// The notifiers below are registered after both calls.
		Sdk.getInstance().init(activity, productCode, productKey);
		Sdk.getInstance().onCreate(activity);
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onFailed(String code, String msg) {
				isInit = false;
			}

			@Override
			public void onSuccess() {
				isInit = true;
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The channel type is only logged.
				int channelType = Extend.getInstance().getChannelType();
				SDKLog.d(TAG,
					"userInfo.getUID()" + userInfo.getUID() + "userInfo.getToken()"
						+ userInfo.getToken() + userInfo.getUserName() + "userInfo.getUserName()"
						+ channelType);
				// Needs mInitBean from setInitBean, or getGameid throws. The game id is sent as a
				// string with the platform UID, token and user name; the two other arguments are
				// empty strings.
				loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "",
					userInfo.getUID(), "", userInfo.getToken(), userInfo.getUserName(), "");
			}

			@Override
			public void onFailed(String code, String msg) {
				// Login failure is reported as 8002 and cancel as 8003 to the callback stored by
				// login or switchAccount.
				mLoginCallBack.loginFaile(8002, "");
			}

			@Override
			public void onCancel() {
				mLoginCallBack.loginFaile(8003, "");
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// After a platform logout, posting to handler starts platform login again.
				// switchAccount relies on this to reach a new login.
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A switched-to account is reported to the host SDK like a fresh login; a null
				// user is ignored.
				if (userInfo != null) {
					loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "",
						userInfo.getUID(), "", userInfo.getToken(), userInfo.getUserName(), "");
				}
			}

			@Override
			public void onFailed(String code, String msg) {
			}

			@Override
			public void onCancel() {
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderId, String amount, String extra) {
				// Success passes the superclass's mUserModel. Cancel maps to 1003 and failure to
				// 1002; the platform's codes and messages are dropped.
				rechargeCallBack.rechargeSuccess(mUserModel);
			}

			@Override
			public void onCancel(String orderId) {
				rechargeCallBack.rechargeFaile(1003, "");
			}

			@Override
			public void onFailed(String orderId, String code, String msg) {
				rechargeCallBack.rechargeFaile(1002, "");
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Reached after Sdk.exit, including from the platform's own exit dialog.
				activity.finish();
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});
	}

	@Override
	public void setInitBean(InitBean initBean) {
		// If the InitBean has no properties, isLandscape, productCode and productKey keep their
		// previous values. A null isLandscape makes init() choose portrait.
		super.setInitBean(initBean);
		mInitBean = initBean;
		mProperties = mInitBean.getProperties();
		if (mProperties != null) {

			isLandscape =
				mProperties.getProperty("isLandscape") == null ? "0" : mProperties
					.getProperty("isLandscape");
			productCode =
				mProperties.getProperty("productCode") == null ? "0" : mProperties
					.getProperty("productCode");
			productKey =
				mProperties.getProperty("productKey") == null ? "0" : mProperties
					.getProperty("productKey");

		}
	}

	@Override
	public void init(Activity activity, Integer gameId, String sdkCode, InitCallBack initCallBack,
		boolean isFloat, Integer gravity) {
		SDKLog.d(TAG, "init");
		super.init(activity, gameId, sdkCode, initCallBack, isFloat, gravity);
		mInitCallBack = initCallBack;
		// This is the host SDK's initialisation only; the result becomes 6001 on success or 6002
		// on failure. Platform init happens separately in init().
		mInitBean.initSplus(activity, initCallBack, new InitBean.InitBeanSuccess() {

			@Override
			public void initBeaned(boolean isSuccess) {
				if (isSuccess)
					mInitCallBack.initSuccess(6001, null);
				else
					mInitCallBack.initFaile(6002, "");
			}
		});
	}

	@Override
	public void login(Activity activity, LoginCallBack cbLogin) {
		super.login(activity, cbLogin);
		setLoginCallBack(cbLogin);
		// The callback is stored before the message is posted, so login notifiers find it. Login
		// then runs on handler's thread.
		handler.sendEmptyMessage(1);

	}

	@Override
	public void rechargeByQuota(final Activity activity, final RechargeBean rechargeBean,
		final RechargeCallBack rechargeCallBack) {
		super.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
		SDKLog.d(TAG, "rechargeByQuota = " + rechargeBean.toString());
		this.rechargeCallBack = rechargeCallBack;
		mRechargeBean = rechargeBean;
		mRechargeBean.setInitBean(mInitBean);
		mRechargeBean.setmPayway("2");

		// The platform payment starts only after the host SDK returns an order id. The role's VIP
		// level, balance and party are sent as "0" here, not the values stored by sendGameStatics.
		getSplusRecharge(activity, rechargeBean, rechargeCallBack, new RechargeOriderCallBack() {
			@Override
			public void callBack(String orderId) {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(rechargeBean.getServerId() + "");
				gameRoleInfo.setServerName(rechargeBean.getServerName());
				gameRoleInfo.setGameRoleName(rechargeBean.getRoleName());
				gameRoleInfo.setGameRoleID(rechargeBean.getRoleId());
				gameRoleInfo.setGameUserLevel(rechargeBean.getRoleLevel() + "");
				gameRoleInfo.setVipLevel("0");
				gameRoleInfo.setGameBalance("0"); // 玩家余额
				gameRoleInfo.setPartyName("0");

				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);// 订单号
				orderInfo.setGoodsDesc(rechargeBean.getProductName()); // 商品信息
				float money = rechargeBean.getMoney(); // 支付价格
				// The cast truncates toward zero, for example 6.5 becomes 6. The line at 378
				// replaces the float amount set just below with this integer, so a 6.5 payment is
				// sent as 6.
				int price = (int) money;
				orderInfo.setGoodsName(rechargeBean.getProductName()); // 商品名称
				orderInfo.setAmount(money);
				orderInfo.setCount(price);
				// For game id 1000032, exactly 18 sends one gift pack and exactly 98 sends one
				// permanent card. Any other amount sends currency at ten per unit, for example 30
				// becomes a count of 300.
				if (mInitBean.getGameid() == 1000032) {
					if (money == 18) {
						orderInfo.setGoodsName("充值礼包");
						orderInfo.setCount(1);
					} else if (money == 98) {
						orderInfo.setGoodsName("至尊永久卡");
						orderInfo.setCount(1);
					} else {
						orderInfo.setGoodsName("仙玉"); // 商品名称
						orderInfo.setCount(price * 10); // 比例
					}
				}

				orderInfo.setAmount(price); // 支付价格
				orderInfo.setGoodsID(rechargeBean.getProductId()); // 商品ID

				// 订单号作为透传参数
				orderInfo.setExtrasParams(orderId);
				Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
			}
		});

	}

	/**
	 * Returns the builder without showing it; the caller must call show().
	 */
	public AlertDialog.Builder showTestDialog(Activity activity, String title, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(content);
		return builder;
	}

	@Override
	public void exitSDK() {
		super.exitSDK();
		SDKLog.d(TAG, "exitSDK");
		// If the platform shows its own exit dialog, exiting is left to it and the exit notifier
		// finishes the activity. Otherwise a confirm dialog runs Sdk.exit and finish, and cancel
		// only closes the dialog.
		if (Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(activity);
		} else {
			new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Sdk.getInstance().exit(activity);
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
		}

	}

	@Override
	public void logout(Activity activity, LogoutCallBack logout) {
		SDKLog.d(TAG, "logout");
		super.logout(activity, logout);
	}

	@Override
	public void setDBUG(boolean isDBUG) {
		SDKLog.d(TAG, "setDBUG");
		super.setDBUG(isDBUG);
	}

	@Override
	public void enterUserCenter(Activity activity, LogoutCallBack logout) {

		SDKLog.d(TAG, "onDestroy");
		super.enterUserCenter(activity, logout);
	}

	@Override
	public void enterBBS(Activity activity) {
		SDKLog.d(TAG, "onDestroy");
		super.enterBBS(activity);
	}

	/**
	 * Written by sendGameStatics and read by setUserInfo; all are null until the first report.
	 */
	String roleId, serverId, serverName, roleName, level, vipLevel;

	/**
	 * Keeps the role fields for setUserInfo; extend1 carries the VIP level. eventId "2" reports
	 * with flag true and any other value with false. A null eventId throws, is swallowed here,
	 * and nothing is reported.
	 */
	@Override
	public void sendGameStatics(Activity activity, String serverId, String serverName,
		String roleId, String roleName, String level, String eventId, String extend1,
		String extend2) {
		super.sendGameStatics(activity, serverId, serverName, roleId, roleName, level, eventId,
			extend1, extend2);
		// The current time in milliseconds becomes the role creation time when a role is created
		// or another role reports first; setUserInfo sends it.
		if ("2".equals(eventId) || this.roleId == null || !this.roleId.equals(roleId)) {
			this.roleCreateTime = System.currentTimeMillis() + "";
		}
		this.roleId = roleId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleName = roleName;
		this.level = level;
		this.vipLevel = extend1;
		SDKLog.d(TAG, roleId + serverId + serverName + roleName + level + extend1);
		try {
			if (eventId.equals("2")) {
				setUserInfo(true);
			} else {
				setUserInfo(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sends the stored role fields and leaves fields it has no data for as empty strings. Before
	 * any sendGameStatics call, level + "" becomes the string "null" and the other role fields are
	 * null. roleCreated is passed to the platform as its create flag.
	 */
	public void setUserInfo(boolean roleCreated) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(serverId); // 服务器ID
		gameRoleInfo.setServerName(serverName); // 服务器名称
		gameRoleInfo.setGameRoleName(roleName); // 角色名称
		gameRoleInfo.setGameRoleID(this.roleId); // 角色ID
		gameRoleInfo.setGameUserLevel(level + ""); // 角色等级
		gameRoleInfo.setVipLevel(vipLevel); // vip等级
		gameRoleInfo.setGameBalance(""); // 玩家余额
		gameRoleInfo.setGameUserLevel(level + ""); // 玩家等级
		gameRoleInfo.setPartyName(""); // 工会或帮派名称
		gameRoleInfo.setRoleCreateTime(this.roleCreateTime); // 角色创建时间 单位豪秒
		gameRoleInfo.setPartyId(""); // 工会或帮派ID
		gameRoleInfo.setGameRoleGender(""); // 角色性别
		gameRoleInfo.setGameRolePower(""); // 角色战力
		gameRoleInfo.setPartyRoleId(""); // 角色在工会或帮派中的Id
		gameRoleInfo.setPartyRoleName(""); // 角色在工会或帮派中的名称
		gameRoleInfo.setProfessionId(""); // 角色职业ID
		gameRoleInfo.setProfession(""); // 角色职业名称
		gameRoleInfo.setFriendlist(""); // 角色好友列表
		User.getInstance().setGameRoleInfo(activity, gameRoleInfo, roleCreated);
	}

	String cacheData = "ucCT";
	GameRoleInfo mRoleInfo = null;

	/**
	 * Reads a cached creation time per role id from the "ucCT" store. On an empty result it
	 * fetches the time over HTTP on a background thread and caches it. The role then goes to
	 * roleInfoHandler.
	 */
	private void getTime(final Activity activity, GameRoleInfo gameRoleInfo) {
		this.mRoleInfo = gameRoleInfo;
		new Thread(new Runnable() {
			@Override
			public void run() {
				SdkSaveDataUtil saveDataUtil = new SdkSaveDataUtil();
				String filename = mRoleInfo.getGameRoleID();
				String createTime = saveDataUtil.getData(activity, cacheData, filename);
				SDKLog.d(TAG, "saveDataUtil->createTime = " + createTime);
				if ("".equals(createTime)) {
					createTime =
						NetHttpUtil.getHttpGet(APIConstants.DATA_LOG_URL_TIME, activity);
					SDKLog.d(TAG, "getHttpGet->createTime = " + createTime);
					Map<String, String> userInfoMap = new HashMap<String, String>();
					userInfoMap.put(filename, createTime);
					saveDataUtil.saveData(activity, cacheData, userInfoMap);
				}
				SDKLog.d(TAG, "end->createTime = " + createTime);
				mRoleInfo.setRoleCreateTime("" + createTime); // 角色创建时间

				Message msg = new Message();
				msg.what = ROLE_INFO_MESSAGE;
				msg.obj = mRoleInfo;
				roleInfoHandler.sendMessage(msg);
			}
		}).start();
	}

	boolean isSetUid = false;

	/**
	 * Only logs out on the platform; the logout notifier then posts to handler for a new login. A
	 * new account's success reaches the callback stored here.
	 */
	@Override
	public void switchAccount(Activity activity, LoginCallBack cbLogin) {
		super.switchAccount(activity, cbLogin);
		setLoginCallBack(cbLogin);
		User.getInstance().logout(activity);

	}

	@Override
	public void creatFloatButton(Activity activity, boolean showlasttime, int align, float position) {
		SDKLog.d(TAG, "creatFloatButton");
		super.creatFloatButton(activity, showlasttime, align, position);
	}

	/**
	 * Uses the activity stored by onCreate, not one passed in.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKLog.d(TAG, "onActivityResult");
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Forwards only the intent; the platform call takes no activity.
	 */
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKLog.d(TAG, "onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}

	/**
	 * This and the other lifecycle methods below call the superclass first and then the platform
	 * Sdk with the same activity.
	 */
	public void onResume(Activity activity) {
		super.onResume(activity);
		SDKLog.d(TAG, "onResume");
		Sdk.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
		super.onPause(activity);
		SDKLog.d(TAG, "onPause");
		Sdk.getInstance().onPause(activity);
	}

	public void onStop(Activity activity) {
		super.onStop(activity);
		SDKLog.d(TAG, "onStop");
		Sdk.getInstance().onStop(activity);
	}

	public void onRestart(Activity activity) {
		super.onRestart(activity);
		SDKLog.d(TAG, "onRestart");
		Sdk.getInstance().onRestart(activity);
	}

	public void onStart(Activity activity) {
		super.onStart(activity);
		SDKLog.d(TAG, "onStart");
		Sdk.getInstance().onStart(activity);
	}

	/**
	 * Logs before the superclass runs, unlike the other lifecycle methods.
	 */
	public void onDestroy(Activity activity) {
		SDKLog.d(TAG, "onDestroy");
		super.onDestroy(activity);
		Sdk.getInstance().onDestroy(activity);

	}

	/**
	 * Ordinary recharge follows the same quota flow, including the order-id request and price
	 * truncation.
	 */
	@Override
	public void recharge(Activity activity, RechargeBean rechargeBean,
		RechargeCallBack rechargeCallBack) {
		rechargeByQuota(activity, rechargeBean, rechargeCallBack);
	}

	private static final int ROLE_INFO_MESSAGE = 11;
	/**
	 * Handles every message regardless of what. Reports with the boolean field isCreateRole, which
	 * nothing in this class sets to true. An IllegalArgumentException from the SDK is only logged.
	 */
	Handler roleInfoHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			GameRoleInfo info = (GameRoleInfo) msg.obj;
			Log.d(TAG, "sendGameStatics success start!!!.." + info.toString());
			try {
				User.getInstance().setGameRoleInfo(activity, info, isCreateRole);
			} catch (IllegalArgumentException e) {
				SDKLog.d(TAG, "IllegalArgumentException log:" + e.getMessage());
			}
		};
	};
	boolean isCreateRole = false;
}
