package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cxhyuc.User;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoleStaticsTest {

    private static boolean logged(String logType) {
        return TestGame.requests("GET /datalog").toString().contains("\"logType\":\"" + logType + "\"");
    }

    // Job 15: role creation and entering upload at once, level-up on the 20 s timer; Quick's role info flags only creation.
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
        TestGame.waitFor(() -> logged("enterGame") && ShadowLog.getLogsForTag("FYDataLogCache").stream()
                .filter(item -> item.msg.startsWith("paramObject")).count() == TestGame.requests("GET /datalog").size());
        assertFalse(User.getInstance().isCreateRole());
        TestGame.call("Fun_OnRoleLevelUp");
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertFalse(logged("levelUp"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestGame.waitFor(() -> logged("levelUp"));
        assertFalse(User.getInstance().isCreateRole());
    }
}
