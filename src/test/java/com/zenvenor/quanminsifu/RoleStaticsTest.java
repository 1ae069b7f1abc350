package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk._quick.Quick;
import com.cxhyuc.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleStaticsTest {

    private static boolean logged(String logType) {
        return TestGame.requests("GET /datalog").toString().contains("\"logType\":\"" + logType + "\"");
    }

    // Job 15: role creation and entering upload at once (level-up's timer: DataLogTest); Quick's role info flags only creation.
    @Test
    public void roleEventsReachDataCenterAndChannel() throws Exception {
        MainActivity main = TestGame.start().get();
        TestGame.initAndLogin();
        TestGame.call("Fun_OnRoleCreate");
        TestGame.waitFor(() -> logged("createRole"));
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("hero", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertEquals("3", User.getInstance().getGameRoleInfo().getServerID());
        TestGame.call("Fun_OnEnterGame");
        TestGame.waitFor(() -> logged("enterGame"));
        assertFalse(User.getInstance().isCreateRole());
        // A report with no state (null) goes through without a crash.
        Quick.getInstance().sendGameStatics(main, "3", "三服", "r", "hero", "13", null, "2", "0");
    }
}
