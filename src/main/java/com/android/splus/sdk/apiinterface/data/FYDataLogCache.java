/*
 * Buffers event log entries in memory and uploads them in batches to the data-log endpoint,
 * keeping a copy in local storage until the server accepts it. addDataLog decides, per logType,
 * whether to upload at once, on the next timer tick or after a countdown. A Handler counts
 * one-second ticks and calls sendDataLogToServer when num reaches tasTime. Before each upload, the
 * stored copy is merged in and entries with the same logType and logTime are dropped. The array,
 * the instance and the activity are static; num, tasTime, addNum and isAddDataLog are shared by
 * the timer, the upload callbacks and the lifecycle methods.
 */
package com.android.splus.sdk.apiinterface.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RequestModel;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存打点，进行排重
 * 
 */
public class FYDataLogCache {

    /**
     * Because this is static, every instance adds to and sends the same batch. sendDataLogToServer
     * replaces it with a new array once a request is issued.
     */
    private static JSONArray dataJSONArray = null;// 保持本地数据
    private static FYDataLogCache fyDataLogCache = null;
    public static String dataLogAppid = "";
    public static String channelAccid = "";
    public static String appVersion = "";
    public static String ip = "";

    /**
     * The version is read once and then reused; it is read again only while the cached value is
     * still empty.
     */
    public static String getAppVersion(Context context) {
        if ("".equals(appVersion)) {
            appVersion = Phoneuitl.getApkPackageNameAndVersion(context, "2");
        }
        return appVersion;
    }

    public FYDataLogCache() {
        if (dataJSONArray == null) {
            dataJSONArray = new JSONArray();
        }
    }

    /**
     * Each call replaces the shared activity, even when the instance already exists, so uploads
     * and storage use the most recent activity passed in.
     */
    public static FYDataLogCache getInstan(Activity context) {
        mActivity = context;
        if (fyDataLogCache == null) {
            fyDataLogCache = new FYDataLogCache();
        }
        return fyDataLogCache;
    }

    private static Activity mActivity = null;
    /**
     * True while entries are waiting. onResume, onPause and onDestory act only when it is set, and
     * a successful upload or a fifth failure clears it.
     */
    private boolean isAddDataLog = false;
    /**
     * num counts timer ticks, tasTime is the tick count that triggers an upload, and addNum counts
     * consecutive failed uploads.
     */
    private int num = 0;
    private int tasTime = 20;
    private int addNum = 0;
    String tag = "FYDataLogCache";

    public void addDataLog(JSONObject dataLog) {

        if (dataJSONArray != null) {
            dataJSONArray.put(dataLog);
        }

        SDKLog.d(tag, "dataJSONArray = " + dataJSONArray);

        // Entries without logType stay in the batch but start no timer; they go out with the next
        // upload that something else triggers.
        if (dataLog.has("logType")) {
            try {
                String logType = dataLog.getString("logType");
                if ("pay".equals(logType)) {// 支付 立即上传
                    // Setting num one below tasTime makes the immediate tick raise it to tasTime
                    // and upload at once. Ticking then continues every second.
                    num = tasTime - 1;
                    Message logMessage = new Message();
                    logMessage.what = 2;
                    handler.removeMessages(2);
                    handler.sendMessage(logMessage);
                } else if ("levelUp".equals(logType)) {
                    SDKLog.d(tag, "isAddDataLog == " + isAddDataLog);
                    // Each levelUp passes this test, so every level-up resets tasTime to 20 and
                    // restarts the countdown. The upload then comes about 20 seconds after the
                    // latest level-up.
                    if (!isAddDataLog || "levelUp".equals(logType)) {
                        tasTime = 20;
                        handler.sendEmptyMessage(1);
                        num = 0;
                    }
                    isAddDataLog = true;

                } else { // 其他直接上传
                    SDKLog.d(tag, "logout sendDataLogToServer---->");
                    sendDataLogToServer();
                    handler.removeMessages(2);
                    num = 0;
                }
            } catch (JSONException e) {
                // If reading logType throws, the entry is kept, and the countdown starts unless
                // one is already running.
                if (!isAddDataLog) {
                    handler.sendEmptyMessage(1);
                    num = 0;
                }
                isAddDataLog = true;
            }
        }
    }

    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            // What 1 starts ticking, what 2 is one tick that schedules the next, and what 3 stops
            // ticking and resets the counters.
            switch (msg.what) {
            case 1:
                // 启动定时器
                handler.removeMessages(2);
                Message logMessage = new Message();
                logMessage.what = 2;
                handler.sendMessageDelayed(logMessage, 1000);
                break;
            case 2:
                // 定时向服务器上传数据
                num++;
                SDKLog.d(tag, "num = " + num + "  tasTime=" + tasTime);
                // The check is an equality, so num must reach tasTime exactly. After an upload,
                // num restarts at 0 and the chain keeps ticking until what 3 arrives.
                if (num == tasTime) {// 定时上传
                    SDKLog.d(tag, "num = " + num);
                    num = 0;
                    sendDataLogToServer();
                }
                Message logMessage2 = new Message();
                logMessage2.what = 2;
                handler.sendMessageDelayed(logMessage2, 1000);
                break;
            case 3:// 停止定时器并重置计数
                num = 0;
                handler.removeMessages(2);
                addNum = 0;
                tasTime = 20;
                break;
            default:
                break;
            }
        };
    };

    public void sendDataLogToServer() {
        try {
            if (dataJSONArray != null) {
                isAddDataLog = true;
                 //获取本地路径的datajson
                SdkSaveDataUtil dataUtil = new SdkSaveDataUtil();
                 // The stored copy holds the last batch sent but not yet confirmed. Merging it
                 // back means unconfirmed entries are resent along with the new ones.
                 String localValue = dataUtil.getData(mActivity, "datalog",
                 "datalogkey");
                 SDKLog.d(tag, "localValue = " + localValue);
                 if (!"".equals(localValue)) {
                 JSONArray localdataArray = new JSONArray(localValue);
                 for (int i = 0; i < localdataArray.length(); i++) {
                     SDKLog.d(tag, "localdataArray = " +
                     localdataArray.get(i));
                     dataJSONArray.put(localdataArray.get(i));
                 }
                 }

                SDKLog.d(tag,
                        "logList.size = " + dataJSONArray.length() + "   dataJSONArray = "
                                + dataJSONArray.toString());

                /**
                 * 对数据进行排重
                 */
                disArrayData();

                if (dataJSONArray.length() > 0) {
                    String data = "";
                    // A single entry is sent as a bare JSON object; more than one is sent as a
                    // JSON array string.
                    if (dataJSONArray.length() == 1) {
                        data = String.valueOf(dataJSONArray.getJSONObject(0));
                    } else {
                        data = dataJSONArray.toString();
                    }

                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("data", data);

                    SdkSaveDataUtil saveDataUtil = new SdkSaveDataUtil();
                    Map<String, String> map = new HashMap<String, String>();
                     // The whole batch is stored before the request, so a failed upload is picked
                     // up again by the next send.
                     map.put("datalogkey", dataJSONArray.toString());
                     saveDataUtil.saveData(mActivity, "datalog", map);

                    NetHttpUtil.getDataFromServerGET(mActivity, new RequestModel(
                            APIConstants.DATA_LOG_URL_API, params,
                            new FYDataLogParser()), new NetHttpUtil.DataCallback<JSONObject>() {
                        @Override
                        public void callbackSuccess(JSONObject response) {
                            SDKLog.d(tag, "response" + response);
                            boolean isSuccess = false;
                            tasTime = 20;
                            String code = "";
                            if (response != null) {
                                code = response.optString("code");
                                // Only code "1" counts as success; a null response or any other
                                // code takes the backoff branch.
                                if ("1".equals(code)) {
                                    isSuccess = true;
                                }
                            } 
                                Map<String, String> storeMap = new HashMap<String, String>();
                                if (isSuccess) {
                                	//上传成功，删除本地数据
                                     String localValue = saveDataUtil.getData(mActivity, "datalog",
                                     "datalogkey");
                                     new FYDataLogSave().successDelData(mActivity, map.get("datalogkey"));
                                	
                                    // A later send may have stored more since; that copy stays.
                                    storeMap.put("datalogkey", localValue.equals(map.get("datalogkey")) ? "" : localValue);
                                    SDKLog.d(tag, "map = " + storeMap.toString());
                                    saveDataUtil.saveData(mActivity, "datalog", storeMap);
                                    isAddDataLog = false;
                                    // Message 3 stops the ticks and resets num, addNum and tasTime
                                    // to 20.
                                    handler.sendEmptyMessage(3);
                                } else {
                                    addNum++;
                                    tasTime = 20;
                                    // The backoff grows linearly: failures 1 to 4 give tasTime 40,
                                    // 80, 120 and 160 ticks. The fifth failure resets tasTime to
                                    // 20, clears isAddDataLog and stops ticking, while the stored
                                    // batch waits for the next send.
                                    tasTime = tasTime * addNum * 2;
                                    if (addNum > 4) {
                                        addNum = 0;
                                        tasTime = 20;
                                        isAddDataLog = false;
                                        handler.sendEmptyMessage(3);
                                    }
                                }

                        }

                        @Override
                        public void callbackError(String error) {
                            SDKLog.d(tag, "error" + error);
                            // A transport error is counted the same way as a rejected response.
                            addNum++;
                            tasTime = 20;
                            tasTime = tasTime * addNum * 2;
                            if (addNum > 4) {
                                addNum = 0;
                                tasTime = 20;
                                isAddDataLog = false;
                                handler.sendEmptyMessage(3);
                            }

                        }
                    });
                    // The in-memory batch is emptied right after the request is issued. Anything
                    // logged later starts a new batch, and the sent entries remain only in the
                    // stored copy.
                    dataJSONArray = new JSONArray();

                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 对打点中数据进行排重
     */
    public void disArrayData() {
        try {
            if (dataJSONArray != null) {
                JSONArray newJsonArray = new JSONArray();
                SDKLog.d(tag, "排重数据start....  " + dataJSONArray.length());
                for (int i = 0; i < dataJSONArray.length(); i++) {
                    JSONObject item = dataJSONArray.getJSONObject(i);
                    boolean isExist = false;
                    // The first item is added up front and then compared with itself, so it is
                    // flagged as existing and not added a second time.
                    if (newJsonArray.length() == 0) {
                        newJsonArray.put(item);
                    }
                    for (int j = 0; j < newJsonArray.length(); j++) {
                        JSONObject newItem = newJsonArray.getJSONObject(j);
                        // Every entry needs string logType and logTime. If one lacks them, the
                        // exception is swallowed and the batch is sent without duplicates removed.
                        String oldLogType = item.getString("logType");
                        String newLogType = newItem.getString("logType");
                        String oldTime = item.getString("logTime");
                        String newTime = newItem.getString("logTime");
                        // Matching uses both fields. Two levelUp entries with the same logTime
                        // collapse into the first, while entries with the same logTime but
                        // different types are both kept.
                        if (oldLogType.equals(newLogType) && oldTime.equals(newTime)) {
                            SDKLog.d(tag, "是同一条数据");
                            isExist = true;
                        } else {
                            SDKLog.d(tag, "不是同一条数据,add到array中");
                        }
                    }
                    if (!isExist) {
                        newJsonArray.put(item);
                    }
                }
                if (newJsonArray.length() != 0) {
                    dataJSONArray = newJsonArray;
                }

                SDKLog.d(tag, "排重数据end....  " + dataJSONArray.length());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 重新启动定时器
     */
    public void onResume() {
        // Ticking restarts from zero with the current tasTime, so a backoff interval still applies
        // after resuming.
        if (isAddDataLog) {

            handler.removeMessages(2);
            num = 0;
            // 启动定时器
            Message logMessage = new Message();
            logMessage.what = 2;
            handler.sendMessageDelayed(logMessage, 1000);

        }
    }

    /**
     * 暂停时上传缓存数据
     */
    public void onPause() {

        // Pending entries are flushed on pause and ticking stops; onResume restarts it if entries
        // are still pending.
        if (isAddDataLog) {
            sendDataLogToServer();
            handler.removeMessages(2);
            num = 0;
        }
    }

    public void onDestory() {
        if (isAddDataLog) {
            sendDataLogToServer();
            // Unlike onPause, this does not reset num.
            handler.removeMessages(2);
        }
    }

}
