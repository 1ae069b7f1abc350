/*
 * Logs in, then calls Fun_SwitchAccount once with isSwitchAccount at its shipped value and once
 * set to 0. channelLog gathers the cxhyuc messages starting with "User.log", which covers login
 * and logout, and joins them with semicolons. The order of channel calls can then be compared as
 * one string alongside the engine's message numbers.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.splus.sdk.apiinterface.InitBean;
import com.zenvenor.library.AFSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    /**
     * Each match is followed by ';'; for example, a login then a logout of cx1 gives
     * "User.login;User.logout cx1;".
     */
    private static String channelLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cxhyuc")) {
            if (item.msg.startsWith("User.log")) {
                log.append(item.msg).append(';');
            }
        }
        return log.toString();
    }

    // Job 11: the channel logs out and in again, the new account gives 1008 before 1002 and a new uid.
    @Test
    public void switchLogsOutAndIn() throws Exception {
        TestGame.start();
        TestGame.initAndLogin();
        String uid = AFSDK.getInstance().getValue("Game_Sdk_Uid");
        TestGame.call("Fun_SwitchAccount");
        // Waits for a fourth message because the switch adds two, 1008 then 1002, after the 1000
        // and 1002 of the first login.
        TestGame.waitFor(() -> TestGame.messages().size() == 4);
        assertEquals("[1000, 1002, 1008, 1002]", TestGame.messages().toString());
        assertNotEquals(uid, AFSDK.getInstance().getValue("Game_Sdk_Uid"));
        assertEquals("User.login;User.logout cx1;User.login;", channelLog());
    }

    // Job 11: with isSwitchAccount off the switch is a plain login of the same account.
    @Test
    public void switchOffLogsInAgain() throws Exception {
        TestGame.start();
        TestGame.initAndLogin();
        InitBean.initBean.getProperties().setProperty("isSwitchAccount", "0");
        TestGame.call("Fun_SwitchAccount");
        // With the switch off, only one more message arrives, a second 1002, and no logout appears
        // in the channel log.
        TestGame.waitFor(() -> TestGame.messages().size() == 3);
        assertEquals("[1000, 1002, 1002]", TestGame.messages().toString());
        assertEquals("User.login;User.login;", channelLog());
    }
}
