/*
 * Stores small string values for the SDK, either in private SharedPreferences files or in one-line
 * key=value text files under a hidden .yhy folder on external storage. The three file methods
 * share one pattern: create the folder and file if absent, scan for the first line starting with
 * their key, keep a non-empty stored value, and otherwise overwrite the whole file with
 * key=newValue. writeReadImeiFileToSD checks isExitsSdk first, and when storage is not mounted it
 * falls back to getData and saveData on the preference file "11wan_dvo".
 */
package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SdkSaveDataUtil {
    String tag = "SdkSaveDataUtil";

    public String getData(Context context, String dataName, String key) {
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        // The "null" default marks a missing key, and the check turns it into "". A value
        // literally stored as "null" also comes back as "", so callers cannot tell it from an
        // absent one.
        String value = sp.getString(key, "null");
        if ("null".equals(value))
            value = "";
        return value;
    }

    public boolean deleteData(Context context, String dataName) {
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the named preference file and returns the commit result, which is
        // false if the write to disk fails.
        return editor.clear().commit();
    }

    public void saveData(Context context, String dataName, Map<String, String> map) {
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null map writes nothing and skips the commit, while an empty map still commits an
        // unchanged file.
        if (map != null) {
            Set<String> keys = map.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = map.get(key);
                editor.putString(key, value);
                SDKLog.d(tag, "key = " + key + "  value = " + value);
            }
            editor.commit(); // 提交数据存入到xml文件中
            SDKLog.d(tag, "editor.commit(); ");
        }
    }

    //判断sd卡是否可读可写
    public boolean isExitsSdk() {
        boolean mounted;
        // Only the MEDIA_MOUNTED state counts as usable, so read-only mounts and every other state
        // return false.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mounted = false;
            SDKLog.d(tag, "Environment getExternalStorageState false");
        } else {
            mounted = true;
            SDKLog.d(tag, "Environment getExternalStorageState true");
        }
        return mounted;
    }


    /**
     * Returns the stored subchannelid when the file holds a non-empty one, and ignores referer in
     * that case. Otherwise it writes referer and returns it. For example, a file holding
     * "subchannelid=abc" returns "abc". Any exception returns "".
     */
    public String writeFileToSD(String gameid, String partner,
                                String referer) {
        try {
            File parent_path = Environment.getExternalStorageDirectory();
            File dir = new File(parent_path.getAbsoluteFile(), ".yhy");

            // The name is "." + gameid + "_" + partner + ".txt": gameid "12" and partner "3" give
            // ".12_3.txt". Every write here replaces the whole file with one line, so
            // returnisSaveData keeps its value in a file of its own.
            File file = new File(dir.getAbsoluteFile(), "." + gameid + "_"
                    + partner + ".txt");
            if (!dir.exists()) {
                // mkdir creates only the .yhy folder itself and its result is not checked. If it
                // fails, createNewFile throws and the catch returns "".
                dir.mkdir();
                SDKLog.d(tag, "Create the path:" + dir.getAbsolutePath());
            }
            if (!file.exists()) {
                file.createNewFile();
                SDKLog.d(tag, "Create the file:" + file.getAbsolutePath());
            }
            boolean found = false;
            String line;
            InputStream instream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    instream, "UTF-8"));
            // Stops at the first trimmed line that begins with the key and leaves that line in
            // line for the split below. If no line matches, line ends as null and found stays
            // false.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("subchannelid=")) {
                    found = true;
                    break;
                }
            }
            reader.close();
            instream.close();

            String[] strs;
            if (found) {
                // The -1 limit keeps a trailing empty field, so the line "subchannelid=" gives
                // ["subchannelid", ""] and strs[1] exists. A value holding "=" is cut at it:
                // "subchannelid=a=b" yields "a".
                strs = line.split("=", -1);
                SDKLog.d(tag, "strs:" + strs[1]);
                if (!"".equals(strs[1])) {
                    referer = strs[1];
                } else {
                    // FileOutputStream opened without append truncates the file, so the written
                    // line replaces all earlier content.
                    OutputStream outstream = new FileOutputStream(file);
                    String info = "subchannelid=" + referer;
                    outstream.write(info.getBytes("UTF-8"));
                    outstream.close();
                }
            } else {
                OutputStream outstream = new FileOutputStream(file);
                String info = "subchannelid=" + referer;
                outstream.write(info.getBytes("UTF-8"));
                outstream.close();
            }
        } catch (Exception e) {
            // Any I/O or permission failure discards referer and returns "".
            referer = "";
            SDKLog.d(tag, "没有权限写入数据---" + e.getMessage());
        }
        return referer;
    }

    /**
     * Records deviceno in ".<gameid>_<partner>_deviceno.txt" under .yhy and reports what happened.
     * It returns 0 when the file already held a non-empty deviceno (the passed one is ignored), 1
     * when it wrote deviceno, and -1 on any exception. For example, a first call with "d1" returns
     * 1 and a second call returns 0.
     */
    public int returnisSaveData(String gameid, String partner,
                                String deviceno) {
        int saveState = 0;
        try {
            File parent_path = Environment.getExternalStorageDirectory();
            File dir = new File(parent_path.getAbsoluteFile(), ".yhy");

            File file = new File(dir.getAbsoluteFile(), "." + gameid + "_"
                    + partner + "_deviceno.txt");
            if (!dir.exists()) {
                dir.mkdir();
                SDKLog.d(tag, "Create the path:" + dir.getAbsolutePath());
            }
            if (!file.exists()) {
                file.createNewFile();
                SDKLog.d(tag, "Create the file:" + file.getAbsolutePath());
            }
            boolean found = false;
            String line;
            InputStream instream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    instream, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("deviceno=")) {
                    found = true;
                    break;
                }
            }
            reader.close();
            instream.close();

            String[] strs;
            if (found) {
                strs = line.split("=", -1);
                SDKLog.d(tag, "strs:" + strs[1]);
                // As in writeFileToSD, an empty stored value counts as nothing kept, so it is
                // overwritten and reported as a new save.
                if (!"".equals(strs[1])) {
                    saveState = 0;
                } else {
                    OutputStream outstream = new FileOutputStream(file);
                    String info = "deviceno=" + deviceno;
                    outstream.write(info.getBytes("UTF-8"));
                    outstream.close();
                    saveState = 1;
                }
            } else {
                OutputStream outstream = new FileOutputStream(file);
                String info = "deviceno=" + deviceno;
                outstream.write(info.getBytes("UTF-8"));
                outstream.close();
                saveState = 1;
            }
        } catch (Exception e) {
            saveState = -1;
        }
        return saveState;
    }
    /**
     * Returns the device value to use and prefers one already stored. With external storage
     * mounted it reads and writes ".dvo_dvo.txt" under .yhy; otherwise it uses the "dvo" key of
     * the "11wan_dvo" preferences. The argument is saved only when nothing non-empty is stored. It
     * is returned unchanged on an exception, so a failure yields the caller's value rather than
     * "".
     */
    public String writeReadImeiFileToSD(Context context,String uuidImei) {
        try {
            SDKLog.d(tag, "writeReadImeiFileToSD=>save1=>uuidImei = " +uuidImei);
            if (isExitsSdk()) {
                File parent_path = Environment.getExternalStorageDirectory();
                File dir = new File(parent_path.getAbsoluteFile(), ".yhy");

                File file = new File(dir.getAbsoluteFile(), ".dvo_dvo.txt");
                SDKLog.d(tag, "writeReadImeiFileToSD=>file = " + file.getAbsolutePath() + " " + dir.exists() + " " + file.exists());

                if (!dir.exists()) {
                    dir.mkdir();
                    SDKLog.d(tag, "Create the path:" + dir.getAbsolutePath());
                }
                if (!file.exists()) {
                    file.createNewFile();
                    SDKLog.d(tag, "Create the file:" + file.getAbsolutePath());
                }
                boolean found = false;
                String line;
                InputStream instream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        instream, "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    SDKLog.d(tag, "writeReadImeiFileToSD while :" + line);
                    if (line.startsWith("dvo=")) {
                        found = true;
                        break;
                    }
                }
                reader.close();
                instream.close();
                String[] strs;
                if (found) {
                    strs = line.split("=", -1);
                    SDKLog.d(tag, "strs:" + strs[1]);
                    if (!"".equals(strs[1])) {
                        SDKLog.d(tag, "writeReadImeiFileToSD=>get2=>uuidImei = " + strs[1]);
                        // A stored non-empty value wins over the argument, which keeps the
                        // returned id the same across calls.
                        uuidImei = strs[1];
                    } else {
                        OutputStream outstream = new FileOutputStream(file);
                        String info = "dvo=" + uuidImei;
                        outstream.write(info.getBytes("UTF-8"));
                        outstream.close();
                        SDKLog.d(tag, "writeReadImeiFileToSD=>get3=>uuidImei = " + uuidImei);
                    }
                } else {
                    OutputStream outstream = new FileOutputStream(file);
                    String info = "dvo=" + uuidImei;
                    outstream.write(info.getBytes("UTF-8"));
                    outstream.close();
                    SDKLog.d(tag, "writeReadImeiFileToSD=>get4=>uuidImei = " + uuidImei);
                }
            } else {
                // getData turns a missing key into "", so an empty result means nothing is stored
                // yet and the argument is saved for later calls.
                String dvo_imei = getData(context, "11wan_dvo", "dvo");
                if("".equals(dvo_imei)){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("dvo", uuidImei);
                    saveData(context, "11wan_dvo", map);
                }else{
                    uuidImei = dvo_imei;
                }
                SDKLog.d(tag, "writeReadImeiFileToSD=>get1=>uuidImei = " + uuidImei);
            }
        } catch (Exception e) {
            SDKLog.d(tag, "没有权限写入数据---" + e.getMessage());
        }
        return uuidImei;
    }

}
