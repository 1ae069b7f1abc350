/*
 * Connects game-side calls to the PayManager account and payment service, using AFSDK to read and
 * write named values and to send numeric status messages back. androidOnCreate treats the AFSDK
 * context as the Activity and registers the lifecycle forwarders. globalInit registers the
 * game-facing calls and builds the init and login callbacks, so it must run before SDK_Init or
 * SDK_Login use them. After a successful login, the account's uid, timestamp and sign are held in
 * static fields. doLogin and SDK_CheckSession post them to Client_Url plus "/check_token", and the
 * role and charge calls reuse the uid. Results reach the game only as AFSDK.sendEmptyMessage
 * codes.
 */
package com.zenvenor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.library.AFSDK;
import com.zenvenor.library.MyHttpUtil;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.SdkChanelInfo;
import com.android.splus.sdk.apiinterface.UserAccount;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SDK {
	/**
	 * Set in androidOnCreate and used as the parent context for the quit dialog; it is the same
	 * object as mActivity.
	 */
	private static Context mContext;
	
	/**
	 * The cast in androidOnCreate throws ClassCastException unless the AFSDK context really is an
	 * Activity.
	 */
	private static Activity mActivity;
	private static Activity mActivity1;

	public static HashMap<String, String> amount = new HashMap<String, String>();
	
	/**
	 * Stays null until registerCallback runs. SDK_Login and SDK_SwitchAccount pass it to
	 * PayManager.
	 */
	private static LoginCallBack loginCallBack;
	
	private static InitCallBack initCallBack;
	
	/**
	 * sign, timeStamp, userId and userName are all set together in loginSuccess and keep the
	 * values from the most recent login.
	 */
	private static String sign;

	private static String timeStamp;
	
	private static String userId;
	
	private static String userName;
	
	private static String channelLable;
	
	private static String channelName;
	
	public static void androidOnCreate(){
		mContext = AFSDK.getInstance().getContext();
		mActivity = (Activity)mContext;
		// PayManager receives the Activity before any forwarder is registered, so later lifecycle
		// calls reach an object that already has it.
		PayManager.getInstance().onCreate(mActivity);
		
		// Each key is paired with the name of a static method in this class, written as a string,
		// so renaming one of these methods also requires changing its string here.
		AFSDK.getInstance().registerFunction("Fun_Android_On_Start", "androidOnStart");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Resume", "androidOnResume");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Pause", "androidOnPause");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Stop", "androidOnStop");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Restart", "androidOnRestart");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Destroy", "androidOnDestroy");
		AFSDK.getInstance().registerFunction("Fun_Android_On_New_Intent", "androidOnNewIntent");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Activity_Result", "androidOnActivityResult");
		
	}
	
	public static void androidOnStart(){
		PayManager.getInstance().onStart(mActivity);
	}
	
	public static void androidOnResume(){
		PayManager.getInstance().onResume(mActivity);
	}
	
	public static void androidOnPause(){
		PayManager.getInstance().onPause(mActivity);
	}
	
	public static void androidOnStop(){
		PayManager.getInstance().onStop(mActivity);
	}
	
	public static void androidOnRestart(){
		PayManager.getInstance().onRestart(mActivity);
	}
	
	public static void androidOnDestroy(){
		PayManager.getInstance().onDestroy(mActivity);
	}
	
	public static void androidOnNewIntent(Intent intent){
		PayManager.getInstance().onNewIntent(intent);
	}
	
	public static void androidOnActivityResult(int requestCode, int resultCode, Intent data){
		PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	public static void globalInit(){
		AFSDK.getInstance().registerFunction("Fun_Init", "SDK_Init");
		AFSDK.getInstance().registerFunction("Fun_Login", "SDK_Login");
		AFSDK.getInstance().registerFunction("Fun_CheckSession", "SDK_CheckSession");
		AFSDK.getInstance().registerFunction("Fun_SwitchAccount", "SDK_SwitchAccount");
		AFSDK.getInstance().registerFunction("Fun_QuitDialog", "SDK_QuitDialog");
		AFSDK.getInstance().registerFunction("Fun_EnterUserCenter", "SDK_EnterUserCenter");
		AFSDK.getInstance().registerFunction("Fun_Charge", "SDK_ChargeCoin");
		AFSDK.getInstance().registerFunction("Fun_OnRoleCreate", "SDK_OnRoleCreate");
		AFSDK.getInstance().registerFunction("Fun_OnEnterGame", "SDK_OnEnterGame");
		AFSDK.getInstance().registerFunction("Fun_OnRoleLevelUp", "SDK_OnRoleLevelUp");
		
		// registerCallback runs after the names are registered, so the callbacks exist before the
		// game can call SDK_Init or SDK_Login.
		registerCallback();
	}
	
	public static void registerCallback(){
		loginCallBack = new LoginCallBack() {
			
			@Override
			public void loginSuccess(UserAccount account) {
				boolean isSwitch =  account.isSwitchAccount();
				if(isSwitch){
					// On an account switch, 1008 is sent first and then the normal verification
					// continues, so the game receives 1008 before the later 1002 or 1003 result.
					AFSDK.getInstance().sendEmptyMessage(1008);
				}
				userName = account.getUserName();
				userId = account.getUserUid();
				timeStamp = account.getTimestamp();
				sign = account.getSign();
				// doLogin reads the four fields set just above, so they must be assigned before
				// this call.
				doLogin();
			}
			
			@Override
			public void loginFaile(int resultcode, String msg) {
				Log.e("qmsf", "!!!loginFaile");
				AFSDK.getInstance().ToastMessage("登录失败");
				// login failed
				AFSDK.getInstance().sendEmptyMessage(1003);
			}
		};
		
		initCallBack = new InitCallBack() {
			
			@Override
			public void initSuccess(int resultcode, JSONObject msg) {
				// Channel label and name are read from PayManager only after init has succeeded.
				SdkChanelInfo sdkChanelInfo = PayManager.getInstance().getSdkChanelInfo();
				channelLable = sdkChanelInfo.getChannelLable();
				channelName = sdkChanelInfo.getChannelName();
				// init finished
				AFSDK.getInstance().sendEmptyMessage(1000);
			}
			
			@Override
			public void initFaile(int resultcode, String msg) {
				// init failed
				Log.e("qmsf", "!!!initFaile");
				AFSDK.getInstance().sendEmptyMessage(1001);
			}
		};
	}
	
	public static void SDK_Init(){
		// Integer.valueOf throws NumberFormatException if "gameid" is missing or not numeric. In
		// that case PayManager.init is never called, and neither 1000 nor 1001 is sent.
		Integer gameid =Integer.valueOf(AFSDK.getInstance().getValue("gameid"));
		String gamekey  =  AFSDK.getInstance().getValue("gamekey");
		PayManager.getInstance().init(mActivity,gameid,gamekey,initCallBack,false,2);
		
	}
	
	public static void SDK_Login(){
		// Both uid values are cleared before the attempt, so a failed login leaves them empty.
		// Game_Sdk_Uid is filled again only after check_token accepts the login.
		AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
		AFSDK.getInstance().setValue("Game_Used_Uid", "");
		PayManager.getInstance().login(mActivity,loginCallBack);
	}
	
	private static void doLogin(){	
		// The path is appended directly, so a Client_Url value of "X" produces "X/check_token".
		// Any trailing slash in the stored value is kept.
		String url = AFSDK.getInstance().getValue("Client_Url") +  "/check_token";
		RequestBody requestBody = new FormBody.Builder()
				.add("uid",userId)
				.add("timestamp", timeStamp)
				.add("sign",sign)
				.build();
				
		MyHttpUtil.sendoKHttpRequest(url, requestBody, new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure is reported with the same 1003 code as a rejected or
				// unreadable verification.
				AFSDK.getInstance().sendEmptyMessage(1003);
			}
			
			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				try{
					// The body string can be read only once, so the same text is both logged and
					// parsed.
					String value  = response.body().string();
					Log.e("qmsf", "!!!doLogin  verify result:"+value);
					JSONObject dataJSON = new JSONObject(value);
					// Only a "valid" value of exactly "true" succeeds; any other value sends no
					// message, and a missing key or a non-JSON body fails the login with 1003.
					if(dataJSON.getString("valid").equals("true")){
						// The uid is stored before 1002 is sent, so the game can read Game_Sdk_Uid
						// as soon as it handles that message.
						AFSDK.getInstance().setValue("Game_Sdk_Uid", userId);
						AFSDK.getInstance().sendEmptyMessage(1002);
					}
				}catch(Exception e){
					e.printStackTrace();
					AFSDK.getInstance().sendEmptyMessage(1003);
				}			
			}
		});
	}
	
	/**
	 * Reuses the last login's credentials: 1006 when still valid, 1007 on network failure or an
	 * unreadable answer, no message otherwise.
	 */
	public static void SDK_CheckSession(){
		// This uses the credentials from the most recent loginSuccess, not values read from AFSDK.
		String url = AFSDK.getInstance().getValue("Client_Url") +  "/check_token";
		RequestBody requestBody = new FormBody.Builder()
				.add("uid",userId)
				.add("timestamp", timeStamp)
				.add("sign",sign)
				.build();
				
		MyHttpUtil.sendoKHttpRequest(url, requestBody, new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				AFSDK.getInstance().sendEmptyMessage(1007);
			}
			
			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				try{
					String value  = response.body().string();
					JSONObject dataJSON = new JSONObject(value);
					// As in doLogin, only the exact string "true" counts as valid.
					if(dataJSON.getString("valid").equals("true")){
						AFSDK.getInstance().sendEmptyMessage(1006);
					}
				}catch(Exception e){
					e.printStackTrace();
					AFSDK.getInstance().sendEmptyMessage(1007);
				}			
			}
		});
	}
	
	public static void SDK_SwitchAccount(){
		// If the channel supports switching, its own switch flow is used. Otherwise it falls back
		// to a fresh login with the same loginCallBack, which then runs the check_token
		// verification.
		if(PayManager.getInstance().getFuctionManager().isSwitchAccount()){
			PayManager.getInstance().switchAccountSDK(mActivity);
		}else{
			PayManager.getInstance().login(mActivity,loginCallBack);
		}
	}
	
	public static void SDK_QuitDialog(){
		// A channel that handles exit uses its own flow. Otherwise a local confirm dialog is built
		// on mContext.
		if(PayManager.getInstance().getFuctionManager().isExitGame()){
            PayManager.getInstance().exitSDK();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("退出？");
            builder.setMessage("是否退出游戏？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            	@Override
            	public void onClick(DialogInterface dialog, int which) {
            		mActivity.finish();
            		// On confirm, the activity is finished and then the whole process is ended
            		// with status 0.
            		System.exit(0);
            	}
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            	@Override
            	public void onClick(DialogInterface dialog, int which) {
            		dialog.dismiss();
            	}
            });

            AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it, so the player has to choose one of the
            // two buttons or cancel another way.
            dialog.setCanceledOnTouchOutside(false);
            //显示对话框
            dialog.show();
        }
	}
	
	public static void SDK_EnterUserCenter(){
		// Only a toast is shown; no status code is sent for this request.
		AFSDK.getInstance().ToastMessage("暂不支持该功能操作");
	}
	
	public static void SDK_ChargeCoin(){
		String charge_money_str = AFSDK.getInstance().getValue("Game_Charge_Money");
		// Integer.parseInt throws NumberFormatException on a missing or non-numeric amount, and
		// the charge then stops here.
		int charge_money = Integer.parseInt(charge_money_str);
		Log.e("Tag", "!!!charge_money:" + charge_money);
		
		String rate_str = AFSDK.getInstance().getValue("Rate");
		float rate = Float.parseFloat(rate_str);
		// The rate is applied in float and then truncated. For example, a charge of "60" at a Rate
		// of "10" gives 600.
		int coinNum = (int)(charge_money * rate);
		
		String game_money_name = AFSDK.getInstance().getValue("Game_Money_Name");
				
		// pext carries the current time, formatted with this pattern, as the order's extra data.
		String pext = new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(new Date());
		Integer serverId =Integer.valueOf(AFSDK.getInstance().getValue("Game_Server_Id"));
		String serverName  =  AFSDK.getInstance().getValue("Game_Server_Name");
		String roleName  =  AFSDK.getInstance().getValue("Game_Role_Name");
		
		// roleId uses the same userId-plus-role-name MD5Utils.encrypt16 formula as the statistics
		// calls below, so one role maps to one id everywhere.
		String roleId = MD5Utils.encrypt16(userId+ roleName);
		String outOrderid = AFSDK.getInstance().getValue("Game_Charge_Cpid");
		// The amount is divided by 10. For example, 60 gives a money value of 6.0 and productId
		// "6.0", and 65 gives 6.5 and "6.5".
		Float money = (float)(charge_money/10.0);
		String productId = String.valueOf(money);
		Log.e("Tag", "!!!money:"+money+" serverId:"+serverId+" serverName:"+serverName+" roleId:"+roleId
				+" roleName:"+roleName+" outOrderid:"+outOrderid+" productId:"
				+productId+" game_money_name:"+game_money_name);
		
		RechargeBean bean = new RechargeBean();
		bean.setServerId(serverId);
		bean.setServerName(serverName);
		bean.setRoleId(roleId);
		bean.setRoleName(roleName);
		bean.setOutOrderid(outOrderid);
		bean.setPext(pext);
		bean.setMoney(money);
		bean.setProductName(game_money_name );
		bean.setProductId(productId);

		PayManager.getInstance().rechargeByQuota(mActivity, bean,new RechargeCallBack() {
			@Override
			public void rechargeSuccess(UserAccount account) {
				
			}

			@Override
			public void rechargeOrderId(String orderId) {
				
			}

			@Override
			public void rechargeFaile(int resultcode, String msg) {
				
			}
		});
	}
	
	public static void SDK_OnRoleCreate(){

		String serverId = AFSDK.getInstance().getValue("Game_Server_Id");
		String serverName = AFSDK.getInstance().getValue("Game_Server_Name");
		String roleName = AFSDK.getInstance().getValue("Game_Role_Name");		
		String roleId = MD5Utils.encrypt16(userId+ roleName);	
		String createTime  = AFSDK.getInstance().getValue("Game_Role_Create_Time");
	
		// The three statistics calls differ only in their first argument ("2", "1" or "4") and in
		// the level fields. This call sends fixed "1" and "1" where the others read the stored
		// role and VIP levels. Each call passes the stored creation time in both of the last two
		// arguments.
		PayManager.getInstance().sendGameStatics(mActivity, "2",
				userId, 
				serverId, 
				serverName, 
				roleId, 
				roleName, 
				"1", 
				"1",
				"0", 
				createTime, 
				createTime);
	}
	
	public static void SDK_OnEnterGame(){
		
		String serverId = AFSDK.getInstance().getValue("Game_Server_Id");
		String serverName = AFSDK.getInstance().getValue("Game_Server_Name");
		String roleName = AFSDK.getInstance().getValue("Game_Role_Name");		
		// Read fresh from AFSDK on every call, so the game must store the server and role values
		// before calling.
		String roleId = MD5Utils.encrypt16(userId+ roleName);
		String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
		String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");		
		String createTime  = AFSDK.getInstance().getValue("Game_Role_Create_Time");
		
		PayManager.getInstance().sendGameStatics(mActivity, "1",
				userId, 
				serverId, 
				serverName, 
				roleId, 
				roleName, 
				roleLevel, 
				vipLevel,
				"0", 
				createTime, 
				createTime);
	}
	
	public static void SDK_OnRoleLevelUp(){
		String serverId = AFSDK.getInstance().getValue("Game_Server_Id");
		String serverName = AFSDK.getInstance().getValue("Game_Server_Name");
		String roleName = AFSDK.getInstance().getValue("Game_Role_Name");		
		String roleId = MD5Utils.encrypt16(userId+ roleName);
		String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
		String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");		
		String createTime  = AFSDK.getInstance().getValue("Game_Role_Create_Time");
		
		// This matches SDK_OnEnterGame apart from the first argument, "4", and reads the current
		// level values at the moment of the call.
		PayManager.getInstance().sendGameStatics(mActivity, "4",
				userId, 
				serverId, 
				serverName, 
				roleId, 
				roleName, 
				roleLevel, 
				vipLevel,			
				"0", 
				createTime, 
				createTime);
	}
}
