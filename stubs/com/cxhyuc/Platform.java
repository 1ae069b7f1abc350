package com.cxhyuc;

import android.util.Log;

import com.cxhyuc.notifier.ExitNotifier;
import com.cxhyuc.notifier.InitNotifier;
import com.cxhyuc.notifier.LoginNotifier;
import com.cxhyuc.notifier.LogoutNotifier;
import com.cxhyuc.notifier.PayNotifier;
import com.cxhyuc.notifier.SwitchAccountNotifier;

/** Stand-in for the channel SDK's Platform: holds the orientation flag and the result notifiers (not the real SDK). */
public class Platform {
    private static final String TAG = "cxhyuc";
    private static final Platform INSTANCE = new Platform();

    private boolean landScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    private Platform() {
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public Platform setIsLandScape(boolean landScape) {
        Log.d(TAG, "Platform.setIsLandScape " + landScape);
        this.landScape = landScape;
        return this;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        Log.d(TAG, "Platform.setInitNotifier");
        initNotifier = notifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        Log.d(TAG, "Platform.setLoginNotifier");
        loginNotifier = notifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        Log.d(TAG, "Platform.setLogoutNotifier");
        logoutNotifier = notifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        Log.d(TAG, "Platform.setSwitchAccountNotifier");
        switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        Log.d(TAG, "Platform.setPayNotifier");
        payNotifier = notifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        Log.d(TAG, "Platform.setExitNotifier");
        exitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    /** The stand-in has no exit dialog of its own. */
    public boolean isShowExitDialog() {
        Log.d(TAG, "Platform.isShowExitDialog");
        return false;
    }
}
