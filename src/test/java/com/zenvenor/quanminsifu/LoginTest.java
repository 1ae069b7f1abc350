package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;

import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.PayManager;
import com.zenvenor.library.AFSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // Jobs 8-10: init keeps the channel info, a first login sets the server's uid and reports a registration, the session is valid.
    @Test
    public void initLoginAndSession() throws Exception {
        TestGame.start();
        // This is set before initAndLogin runs Fun_Init. The expected label "quick" is not this
        // name, so the label must come from somewhere other than channelName.
        InitBean.initBean.getProperties().setProperty("channelName", "quick name");
        TestGame.initAndLogin();
        assertEquals("quick", PayManager.getInstance().getSdkChanelInfo().getChannelLable());
        assertEquals("quick name", PayManager.getInstance().getSdkChanelInfo().getChannelName());
        assertEquals("100001", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
        // The prefix includes the start of the data parameter, so only register logs are counted;
        // the wait ends once exactly one has been recorded.
        TestGame.waitFor(() -> TestGame.requests("GET /datalog {data={\"logType\":\"register\"").size() == 1);
        TestGame.call("Fun_CheckSession");
        TestGame.waitForMessage(1006);
        assertEquals(Arrays.asList(1000, 1002, 1006), TestGame.messages());
    }
}
