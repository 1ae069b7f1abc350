/*
 * Simulates a third-party channel SDK for integration testing: most entry points first call the
 * base-class version, then show an AlertDialog whose buttons fire the success or failure callback
 * the real channel would. onCreate stores the activity and setInitBean stores the init bean, both
 * before init or login, because init(), logins and the dialogs read these shared fields. Init runs
 * a permission check and then init(), which reports 6001 or 6002. Login reuses a player id saved
 * in the "splustest" preferences or asks the tester to create one, then queues a handler message
 * that shows a simulated account switch 30 seconds later.
 */
package com.android.splus.sdk._test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.AbstractIPayManager;
import com.android.splus.sdk.apiinterface.AppSdkInfoUtil;
import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.MD5Util;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.RechargeOriderCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.permission.CheckPermissionCallback;
import com.android.splus.sdk.apiinterface.permission.CheckSdkPermission;

import java.util.Properties;

import org.json.JSONObject;

public class _Test extends AbstractIPayManager implements IPayManager {

    /**
     * Lazily created single instance handed out by getInstance; the private constructor keeps
     * other code from making more.
     */
    private static _Test _msplus;
    /**
     * Set in onCreate and read by init(), logins, exitSDK and the delayed handler; it stays null
     * until onCreate runs, which the handler checks before showing its dialog.
     */
    private Activity activity;
    /**
     * Source of the game id passed to every simulated login and of the properties read in
     * setInitBean.
     */
    private InitBean mInitBean;
    private Properties mProperties;
    private InitCallBack mInitCallBack;
    private String mAppId;
    private String mAppkey;


    private static final String TAG = "_Test";

    /**
     * Double-checked creation: the second null test inside the lock means that when two threads
     * both see null outside it, only the first to enter creates the instance.
     */
    public static _Test getInstance() {
        if (_msplus == null) {
            synchronized (_Test.class) {
                if (_msplus == null) {
                    _msplus = new _Test();
                }
            }
        }
        return _msplus;
    }

    private _Test() {
        super();
    }

    @Override
    public void onCreate(Activity activity) {
        SDKLog.d(TAG, "super.onCreate(activity) ");
        super.onCreate(activity);
        SDKLog.d(TAG, "onCreate  new----");
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A fresh permission helper handles the system's answer, so an init waiting on a
        // permission prompt resumes through init() once the check reports success.
        new CheckSdkPermission(activity, new CheckPermissionCallback() {
            @Override
            public void callback(boolean isSuccess) {
                if (isSuccess) {
                    init();
                }
            }
        }).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setInitBean(InitBean initBean) {
        super.setInitBean(initBean);
        mInitBean = initBean;
        // With no properties, the id and key are left as they were, which is null before the first
        // call.
        mProperties = mInitBean.getProperties();
        if (mProperties != null) {
            // A missing key falls back to the string "0"; for example, properties holding only
            // test_appkey leave mAppId as "0".
            mAppId = mProperties.getProperty("test_appid") == null ? "0" : mProperties.getProperty("test_appid");
            mAppkey = mProperties.getProperty("test_appkey") == null ? "0" : mProperties.getProperty("test_appkey");
        }
    }

    @Override
    public void init(Activity activity, Integer gameid, String appkey, InitCallBack initCallBack, boolean isInitLoad, Integer initScreen) {
        SDKLog.d(TAG, "init");
        super.init(activity, gameid, appkey, initCallBack, isInitLoad, initScreen);
        // Saved before the permission check because init() reads it later, possibly from
        // onRequestPermissionsResult after the user answers the prompt.
        mInitCallBack = initCallBack;
        // init() runs only when the check reports success; on failure nothing further happens here
        // and no init callback fires.
        new CheckSdkPermission(activity, new CheckPermissionCallback() {
            @Override
            public void callback(boolean isSuccess) {
                if (isSuccess) {
                    init();
                }
            }
        }).checkPermission();
    }

    /**
     * Needs activity and mInitBean from onCreate and setInitBean. Success is reported as code 6001
     * with null data, failure as 6002 with an empty message.
     */
    public void init() {
        mInitBean.initSplus(activity, mInitCallBack, new InitBean.InitBeanSuccess() {
            @Override
            public void initBeaned(boolean isSuccess) {
                // The toast appears even when isSuccess is false; the game learns the outcome only from
                // the callback codes.
                ToastShow(activity, "初始化成功");
                if (isSuccess) {
                    mInitCallBack.initSuccess(6001, null);
                } else {
                    mInitCallBack.initFaile(6002, "");
                }
            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from any thread, including SDK callbacks.
     */
    public void ToastShow(Activity activity, String msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        super.login(activity, loginCallBack);
        setLoginCallBack(loginCallBack);
        isTestSavePuid = true;
        // When the failure callback registered here fires, the simulated login starts over with
        // the same activity and callback.
        setLoginFailrCallBack(new LoginFailrCallBack() {
            @Override
            public void callBack() {
                logins(activity, loginCallBack);
            }
        });
        logins(activity, loginCallBack);
    }

    public void logins(Activity activity, final LoginCallBack loginCallBack) {
        activity.runOnUiThread(new Runnable() {
            public void run() {

                // Stored id from earlier runs; the empty default means a first run goes down the
                // dialog branch.
                SharedPreferences preferences = AppSdkInfoUtil.getSharedPreferences(activity, "splustest");
                String puid = preferences.getString("puid", "");
                SDKLog.d(TAG, "puid : " + puid);
                // No stored id: the tester chooses success or failure. With an id, login succeeds
                // at once with no dialog.
                if (puid == null || "".equals(puid)) {
                    AlertDialog.Builder builder = showTestDialog(activity, "登录", "模拟登录");
                    builder.setPositiveButton("登录(微信)成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 30 * 1000 = 30000 ms, so the simulated account switch appears 30
                            // seconds after login; onDestroy removes this message by the same what
                            // value, 1.
                            handler.sendEmptyMessageDelayed(1, 30 * 1000);
                            SDKLog.d(TAG, "111111111111");
                            SDKLog.d(TAG, "loginSuccessSplus");
                            // New id from the device identifier joined with the current Unix time
                            // and then hashed, so two presses give different ids whenever the time
                            // has changed.
                            String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI_dvo(activity) + DateUtil.getUnixTime());
                            SDKLog.d(TAG, "puid : " + puid);
                            /** 测试微信 用户信息 */
                            try {
                                // Filled before loginSuccessSplus runs so the mock WeChat profile
                                // is set during the login; a failing put is swallowed, leaving the
                                // object partly filled while login goes on.
                                weixinUserInfo = new JSONObject();
                                weixinUserInfo.put("openId", "openId-" + puid);
                                weixinUserInfo.put("gender", "男");
                                weixinUserInfo.put("unionId", "unionId-" + puid);
                                weixinUserInfo.put("language", "zh_CN");
                                weixinUserInfo.put("city", "广州");
                                weixinUserInfo.put("province", "广东省");
                                weixinUserInfo.put("country", "中国");
                                weixinUserInfo.put("avatarUrl", "http://wx.qlogo.cn/mmopen/exampleavatar/0");
                            } catch (Exception e) {
                            }
                            // The game id is turned into a string by concatenation; the trailing
                            // fields are passed as empty strings.
                            loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
                        }
                    })
                            .setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Failure code 8002; no switch message is queued on this path.
                                    loginCallBack.loginFaile(8002, "登录失败");
                                }
                            });
                    builder.show();
                } else {
                    // The stored-id path also queues the delayed switch, so every successful login
                    // schedules one.
                    handler.sendEmptyMessageDelayed(1, 30 * 1000);
                    SDKLog.d(TAG, "111111111111");
                    loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
                }

            }
        });
    }

    /**
     * Returns the builder unshown so callers can add buttons and listeners before calling show().
     */
    public AlertDialog.Builder showTestDialog(Activity activity, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(content);
        return builder;
    }

    @Override
    public void recharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        // Both payment entry points show the same fixed-amount dialog.
        rechargeByQuota(activity, rechargeBean, rechargeCallBack);
    }

    @Override
    public void rechargeByQuota(final Activity activity, final RechargeBean rechargeBean, final RechargeCallBack rechargeCallBack) {
        super.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
        SDKLog.d(TAG, "rechargeByQuota = " + rechargeBean);
        // A null bean shows nothing and fires no recharge callback.
        if (rechargeBean != null) {
            // Attached before the dialog so getSplusRecharge can read the init data from the bean.
            rechargeBean.setInitBean(mInitBean);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = showTestDialog(activity, "定额支付", "是否充值？");
                    builder.setPositiveButton("充值成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getSplusRecharge supplies an order id to this callback, which toasts
                            // it and then reports success with mUserModel.
                            getSplusRecharge(activity, rechargeBean, rechargeCallBack, new RechargeOriderCallBack() {
                                @Override
                                public void callBack(String orider) {
                                    Toast.makeText(activity, "orider=" + orider, Toast.LENGTH_SHORT).show();
                                    rechargeCallBack.rechargeSuccess(mUserModel);
                                }
                            });
                        }
                    })
                            .setNegativeButton("充值失败", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // 1002 marks an explicit failure; 1003 below marks a dialog
                                    // dismissed without either button, such as by Back.
                                    rechargeCallBack.rechargeFaile(1002, "充值失败");
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    rechargeCallBack.rechargeFaile(1003, "充值取消");
                                }
                            });

                    builder.show();


                }
            });
        }
    }

    /** 模拟SDK端切换账号，登录后延时触发 */
    Handler handler = new Handler() {
        // Overriding dispatchMessage means every message sent to this handler, whatever its what
        // value, shows the switch dialog.
        public void dispatchMessage(android.os.Message msg) {
            SDKLog.d(TAG, "222222");
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = showTestDialog(activity, "SDK切换账号(必须接入)", "SDK账号切换了,游戏需要处理回到登录界面~");
                        builder.setPositiveButton("切换新账号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new-account branch creates a fresh id the same way a first
                                // login does.
                                String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI_dvo(activity) + DateUtil.getUnixTime());
                                SDKLog.d(TAG, "puid = " + puid);
                                loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
                            }
                        })
                                .setNegativeButton("旧账号重新登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The old-account branch reuses the stored id, which is
                                        // the empty string if none was ever saved.
                                        SharedPreferences preferences = AppSdkInfoUtil.getSharedPreferences(activity, "splustest");
                                        String puid = preferences.getString("puid", "");
                                        SDKLog.d(TAG, "puid = " + puid);
                                        loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
                                    }
                                });
                        builder.show();
                    }
                });


            }
        }
    };

    RechargeBean mRechargeBean = null;


    /**
     * 游戏的退出接口
     */
    @Override
    public void exitSDK() {
        super.exitSDK();
        SDKLog.d(TAG, "onDestroy");
        // Confirming ends the whole process with System.exit(0); the null listener on Cancel only
        // closes the dialog.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = showTestDialog(activity, "第三方游戏退出", "是否退出游戏");
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                        .setNegativeButton("取消", null);
                builder.show();
            }
        });
    }

    /**
     * 注销接口
     */
    @Override
    public void logout(Activity activity, LogoutCallBack logoutCallBack) {
        SDKLog.d(TAG, "logout");
        super.logout(activity, logoutCallBack);
    }


    @Override
    public void myCardRecharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        super.myCardRecharge(activity, rechargeBean, rechargeCallBack);
        // Only shows a toast after the base call; no recharge callback fires from here.
        Toast.makeText(activity, "myCardRecharge", Toast.LENGTH_LONG).show();
    }

    /**
     * 游戏那边设置日志的接口
     */
    @Override
    public void setDBUG(boolean errorDbug) {
        SDKLog.d(TAG, "setDBUG");
        super.setDBUG(errorDbug);
    }

    /**
     * 游戏接入-打开个人中心接口
     */
    @Override
    public void enterUserCenter(Activity activity, final LogoutCallBack logoutCallBack) {
        SDKLog.d(TAG, "onDestroy");
        super.enterUserCenter(activity, logoutCallBack);
        // Confirming a switch logs in under a newly created id; Cancel only closes the dialog.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = showTestDialog(activity, "个人中心", "个人中心中是否需要切换账号?");
                builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI_dvo(activity) + DateUtil.getUnixTime());
                        SDKLog.d(TAG, "puid = " + puid);
                        loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
                    }
                })
                        .setNegativeButton("取消", null);
                builder.show();
            }
        });
    }

    /**
     * 游戏接入-打开BBS 接口
     */
    @Override
    public void enterBBS(Activity activity) {
        SDKLog.d(TAG, "onDestroy");
        super.enterBBS(activity);
    }

    /**
     * 游戏接入-游戏数据上传接口
     * <p>
     * 游戏角色
     *
     * @type 模拟角色创建
     */
    String msg = "";

    @Override
    public void sendGameStatics(Activity activity, String serverId, String serverName,
                                String roleId, String roleName, String roleLevel, String reportType,
                                String vipLevel, String roleBalance) {
        // Base reporting runs first; the dialog afterwards only confirms to the tester which
        // report kind arrived.
        super.sendGameStatics(activity, serverId, serverName, roleId, roleName, roleLevel, reportType, vipLevel, roleBalance);
        SDKLog.d(TAG, "sendGameStatics serverId = " + serverId + " serverName = "
                + serverName + " roleId = " + roleId + "  roleName = " + roleName + " level = " + roleLevel + "  stats =" + reportType + " extend1 = " + vipLevel + " extend2 = " + roleBalance);
        //游戏角色创建的模拟接入
        if (reportType.equals("1")) {
            // reportType "1" picks the login-data text and "2" the role-creation text; any other
            // value gets the generic role-data text, stored in the field the UI runnable reads.
            msg = "发送登录数据成功?";

        } else if (reportType.equals("2")) {
            msg = "发送创建角色数据成功?";
        } else {
            msg = "发送角色数据成功?";
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = showTestDialog(activity, "数据统计", msg);
                builder.setPositiveButton("确定", null);
                builder.show();
            }
        });
    }

    /**
     * @type 切换账号
     */
    @Override
    public void switchAccount(final Activity activity, LoginCallBack loginCallBack) {
        // Registers the callback so the switched login's result goes to this caller.
        super.switchAccount(activity, loginCallBack);
        setLoginCallBack(loginCallBack);
        // Unlike the other dialogs here, this one is built on the calling thread, so this method
        // must be called on the UI thread.
        AlertDialog.Builder builder = showTestDialog(activity, "切换账号", "是否切换账号?");
        builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI_dvo(activity) + DateUtil.getUnixTime());
                SDKLog.d(TAG, "puid = " + puid);
                loginSuccessSplus(activity, mInitBean, mInitBean.getGameid() + "", puid, "", "", "", "");
            }
        })
                .setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void creatFloatButton(Activity activity, boolean showlasttime, int align, float position) {
        SDKLog.d(TAG, "creatFloatButton");
        // Shows only a toast standing in for the floating button before the base call.
        ToastShow(activity, "悬浮框显示,功能可以参照个人中心");
        super.creatFloatButton(activity, showlasttime, align, position);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.d(TAG, "onActivityResult");
        // Toasts through the activity stored in onCreate, since this callback receives none.
        ToastShow(activity, "onActivityResult回调");

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKLog.d(TAG, "onNewIntent");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SDKLog.d(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKLog.d(TAG, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SDKLog.d(TAG, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SDKLog.d(TAG, "onRestart");
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        SDKLog.d(TAG, "onStart");
    }

    @Override
    public void onDestroy(Activity activity) {
        SDKLog.d(TAG, "onDestroy");
        super.onDestroy(activity);
        // The simulated switch queued at login no longer shows on this activity.
        handler.removeMessages(1);
        // Uses the activity passed in rather than the stored one, so the toast works even if
        // onCreate stored another activity.
        ToastShow(activity, "隐藏悬浮框");
    }

}
