package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        TestGame.start();
        TestGame.initAndLogin();
        TestGame.call("Fun_OnRoleCreate");
        TestGame.waitFor(() -> logged("createRole"));
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("hero", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertEquals("3", User.getInstance().getGameRoleInfo().getServerID());
        TestGame.call("Fun_OnEnterGame");
        TestGame.waitFor(() -> logged("enterGame"));
        assertFalse(User.getInstance().isCreateRole());
    }
}
