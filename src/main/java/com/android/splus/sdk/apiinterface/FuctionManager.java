/*
 * Eager singleton that answers each switch by looking up a key in the Properties of
 * InitBean.initBean at call time, so answers follow whatever bean PayManager.onCreate last stored.
 */
package com.android.splus.sdk.apiinterface;

import java.util.Properties;

/**
 * Which channel functions are on, read from the config ("1" = on) on every call.
 */
public class FuctionManager {

    private static final FuctionManager INSTANCE = new FuctionManager();

    public static FuctionManager getFuctionManager() {
        return INSTANCE;
    }

    private FuctionManager() {
    }

    public boolean isSwitchAccount() {
        return isOn("isSwitchAccount");
    }

    public boolean isExitGame() {
        return isOn("isExitGame");
    }

    private boolean isOn(String key) {
        InitBean bean = InitBean.initBean;
        // Before a bean with properties exists, every switch reads as off.
        if (bean == null || bean.getProperties() == null) {
            return false;
        }
        Properties properties = bean.getProperties();
        // Only the exact string "1" turns a switch on; "true" or " 1" count as off.
        return "1".equals(properties.getProperty(key));
    }
}
