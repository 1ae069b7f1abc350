package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import com.zenvenor.quanminsifu.TestGame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkSaveDataUtilTest {

    // Job 19: after init the subchannel and device-id files hold the config's referer and the deviceno sent at login, and keep them.
    @Test
    public void filesKeepTheValuesTheAppWrote() throws Exception {
        Context context = TestGame.start().get();
        TestGame.initAndLogin();
        SdkSaveDataUtil util = new SdkSaveDataUtil();
        assertEquals("quick", util.writeFileToSD("1000032", "1", "other"));
        String deviceNo = util.writeReadImeiFileToSD(context, "other");
        assertEquals(1, TestGame.requests("POST /login").get(0).split("deviceno=" + deviceNo + ",").length - 1);
    }

    // Preferences round-trip ("null" and missing read as ""); the subchannel and deviceno files of one game and partner and the unmounted-storage device id keep their first values.
    @Test
    public void storesKeepTheirFirstValues() {
        Context context = RuntimeEnvironment.getApplication();
        SdkSaveDataUtil util = new SdkSaveDataUtil();
        Map<String, String> map = new HashMap<String, String>();
        map.put("a", "1");
        map.put("b", "null");
        util.saveData(context, "t", map);
        assertEquals("1", util.getData(context, "t", "a"));
        assertEquals("", util.getData(context, "t", "b"));
        assertEquals("", util.getData(context, "t", "c"));
        assertEquals(1, util.returnisSaveData("7", "8", "d1"));
        assertEquals("r1", util.writeFileToSD("7", "8", "r1"));
        assertEquals(0, util.returnisSaveData("7", "8", "d2"));
        assertEquals("r1", util.writeFileToSD("7", "8", "r2"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("x", util.writeReadImeiFileToSD(context, "x"));
        assertEquals("x", util.writeReadImeiFileToSD(context, "y"));
    }
}
