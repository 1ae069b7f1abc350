package com.cxhyuc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cxhyuc.entity.GameRoleInfo;
import com.cxhyuc.entity.UserInfo;
import com.cxhyuc.notifier.LoginNotifier;
import com.cxhyuc.notifier.LogoutNotifier;

/**
 * Stand-in for the channel SDK's User API: login answers with the current test account, logout
 * moves on to the next account (not the real SDK).
 */
public class User {
    private static final String TAG = "cxhyuc";
    private static final User INSTANCE = new User();

    private int account = 1;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    /** Posts LoginNotifier.onSuccess with the current account: uid "cx" + n, name "cxuser" + n. */
    public void login(Activity activity) {
        Log.d(TAG, "User.login");
        final String uid = "cx" + account;
        final UserInfo userInfo = new UserInfo(uid, "cxuser" + account,
                "token-" + uid + "-" + System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
                if (notifier == null) {
                    Log.d(TAG, "User.login: no LoginNotifier");
                } else {
                    notifier.onSuccess(userInfo);
                }
            }
        });
    }

    /** Posts LogoutNotifier.onSuccess; the next login is another account. */
    public void logout(Activity activity) {
        Log.d(TAG, "User.logout cx" + account);
        account++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogoutNotifier notifier = Platform.getInstance().getLogoutNotifier();
                if (notifier == null) {
                    Log.d(TAG, "User.logout: no LogoutNotifier");
                } else {
                    notifier.onSuccess();
                }
            }
        });
    }

    /** Keeps the last role and its flag. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(TAG, "User.setGameRoleInfo " + gameRoleInfo + " " + isCreate);
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
