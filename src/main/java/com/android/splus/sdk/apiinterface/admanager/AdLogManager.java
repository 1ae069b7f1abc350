/*
 * Forwards app lifecycle, account, role and purchase events to whichever ad logging SDKs are
 * configured for this build. A caller first passes a Context and a Properties set to
 * initAdLogParamsConfig, then calls init per SDK type. init adds a GdtLog or JrttLog to the shared
 * list only when the installed package name matches the configured one, the required ids are
 * non-empty and the SDK class can be loaded. Each later event method walks that list and calls the
 * same method on every logger, and does nothing while the list is empty.
 */
package com.android.splus.sdk.apiinterface.admanager;

import android.content.Context;

import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.admanager.adchannel.GdtLog;
import com.android.splus.sdk.apiinterface.admanager.adchannel.JrttLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AdLogManager {
    String tag = "sdk-ad-log";
    public static final int OTHER_INIT = 100;
    public static final int GDT_INIT = 101;
    /**
     * Created lazily by getInstance and then shared, so the configuration and logger list set by
     * one caller are seen by all callers.
     */
    private static AdLogManager adLogManager = null;
    private Context context;
    private String jrttGameId = "";
    private String jrttGameName = "";
    private String jrttPackageName = "";

    private String gdtUserActionSetID = "";
    private String gdtAppSecretKey = "";
    private String gdtChannelId = "";
    private String gdtPackageName = "";
    private boolean isInit = false;
    private List<BaseAdLogApi> logListApi = null;

    public static AdLogManager getInstance() {
        if (adLogManager == null) {
            adLogManager = new AdLogManager();
        }
        return adLogManager;
    }


    /**
     * Must run before init, which reads context and these fields. A null prop leaves the fields as
     * they were, initially "", so no logger can register until values are given. Missing keys also
     * become "" through getValue.
     */
    public void initAdLogParamsConfig(Context context, java.util.Properties prop) {
        this.context = context;
        if (prop != null) {
            jrttPackageName = getValue(prop, "jrttPackageName");
            jrttGameId = getValue(prop, "jrttAppId");
            jrttGameName = getValue(prop, "jrttAppName");
            SDKLog.d(tag, "jrtt-init-->initParamsConfig->params=jrttPackageName=" + jrttPackageName + "  jrttGameId=" + jrttGameId + "  jrttGameName=" + jrttGameName);

            gdtUserActionSetID = getValue(prop, "gdtUserActionSetID");
            gdtAppSecretKey = getValue(prop, "gdtAppSecretKey");
            gdtChannelId = getValue(prop, "gdtChannelId");
            gdtPackageName = getValue(prop, "gdtPackageName");
            SDKLog.d(tag, "gdt-init-->initParamsConfig->params=gdtUserActionSetID=" + gdtUserActionSetID + "  gdtPackageName=" + gdtPackageName);
        }
    }


    /**
     * Each matching call appends a new logger, so calling init twice with the same type sends
     * every later event to two instances. GDT_INIT selects the GDT branch, while OTHER_INIT and
     * any other value take the Jrtt branch.
     */
    public void init(int type) {

        if (logListApi == null) {
            logListApi = new ArrayList<BaseAdLogApi>();
        }
        String apkPackageName = Phoneuitl.getApkPackageNameAndVersion(context, "1");
        SDKLog.d(tag, "广告sdk type:" + type);
        SDKLog.d(tag, "广告sdk apkPackageName:" + apkPackageName + " jrttPackageName:" + jrttPackageName + " gdtPackageName:" + gdtPackageName);
        switch (type) {
            case GDT_INIT: {
                if (apkPackageName.equals(gdtPackageName) && (!gdtUserActionSetID.equals("")) && (!gdtAppSecretKey.equals(""))) {
                    try {
                        // Class.forName throws ClassNotFoundException when the SDK is not bundled,
                        // and the catch only logs it, so nothing is added. The Jrtt branch below
                        // handles a missing SDK the same way.
                        Class cls = Class.forName("com.qq.gdt.action.GDTAction");
                        if (cls != null) {
                            BaseAdLogApi gdtLog = new GdtLog(context);
                            logListApi.add(gdtLog);
                            gdtLog.init(gdtUserActionSetID, gdtAppSecretKey, "", "");
                        }
                    } catch (Exception e) {
                        SDKLog.d(tag, "没有集成广点通广告sdk");
                    }
                }
                break;
            }
            default: {
                // Needs the package match plus both jrttAppId and jrttAppName non-empty. If either
                // is empty, registration is skipped.
                if (apkPackageName.equals(jrttPackageName) && !(jrttGameId.equals("") || jrttGameName.equals(""))) {
                    try {
                        Class cls = Class.forName("com.bytedance.applog.AppLog");
                        if (cls != null) {
                            BaseAdLogApi jrttLog = new JrttLog(context);
                            logListApi.add(jrttLog);
                            jrttLog.init(jrttGameId, jrttGameName, "", "");
                        }
                    } catch (Exception e) {
                        SDKLog.d(tag, "没有集成头条广告sdk");
                    }
                }
                break;
            }
        }

    }

    public void callApi(int type, String params) {
        if ((logListApi == null) || (logListApi.size() <= 0)) {
            return;
        } else {
            for (int i = 0; i < logListApi.size(); i++) {
                BaseAdLogApi logApi = logListApi.get(i);
                // Codes 0 to 6 map to destroy, resume, pause, start, stop, register and login, and
                // only register and login receive params. Any other code loops over the loggers
                // without calling anything.
                switch (type) {
                    case 0:
                        logApi.onDestory();
                        break;
                    case 1:
                        logApi.onResume();
                        break;
                    case 2:
                        logApi.onPause();
                        break;
                    case 3:
                        logApi.onStart();
                        break;
                    case 4:
                        logApi.onStop();
                        break;
                    case 5:
                        logApi.onRegister(params);
                        break;
                    case 6:
                        logApi.onLogin(params);
                        break;
                }
            }
        }
    }


    public void onDestory() {
        callApi(0, null);
    }

    public void onResume() {
        callApi(1, null);
    }

    public void onPause() {
        callApi(2, null);
    }

    public void onStart() {
        callApi(3, null);
    }

    public void onStop() {
        callApi(4, null);
    }

    public void onRegister(String uid) {
        callApi(5, uid);
    }

    public void onLogin(String uid) {
        callApi(6, uid);
    }

    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName, String level, String state) {
        if ((logListApi == null) || (logListApi.size() <= 0)) {
            return;
        }
        if ((logListApi == null) || (logListApi.size() <= 0)) {
            return;
        } else {
            for (int i = 0; i < logListApi.size(); i++) {
                BaseAdLogApi logApi = logListApi.get(i);
                logApi.sendGameStatics(serverId, serverName, roleId, roleName, level, state);
            }
        }
    }

    public void onPurchase(String productName, String productId, String roleId, String roleName, String level, String value) {
        // Parsing happens before the empty-list check, so a null value throws NullPointerException
        // and a non-numeric one throws NumberFormatException even when there are no loggers. The
        // cast truncates toward zero: "6.99" becomes 6 and "0.5" becomes 0.
        float money = Float.parseFloat(value);
        int moneyInt = (int) money;
        if ((logListApi == null) || (logListApi.size() <= 0)) {
            return;
        }
        if ((logListApi == null) || (logListApi.size() <= 0)) {
            return;
        } else {
            for (int i = 0; i < logListApi.size(); i++) {
                BaseAdLogApi logApi = logListApi.get(i);
                logApi.onPurchase(productName, productId, roleId, roleName, level, moneyInt);
            }
        }
    }

    private String getValue(java.util.Properties prop, String key) {
        String value = "";
        // A missing key gives "" instead of null, and the empty-string checks in init rely on
        // that.
        if (prop.containsKey(key)) {
            value = prop.getProperty(key);
        }
        return value;
    }

}
