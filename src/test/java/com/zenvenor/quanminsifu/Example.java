package com.zenvenor.quanminsifu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app from its splash to the game screen, with the engine's part played here
 * (values and calls through AFSDK). Run with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        TestGame.start();
        TestGame.initAndLogin();
        TestGame.call("Fun_OnRoleCreate");
        TestGame.call("Fun_Charge");
        TestGame.call("Fun_CheckSession");
        TestGame.waitForMessage(1006);
        System.out.println("Messages the engine received: " + TestGame.messages());
    }
}
