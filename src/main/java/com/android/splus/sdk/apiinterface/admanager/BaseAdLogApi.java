/*
 * Abstract ad logger that keeps the context its subclasses report with; each subclass implements
 * the activity lifecycle hooks plus the account, game-progress and purchase events that a caller
 * forwards to it.
 */
package com.android.splus.sdk.apiinterface.admanager;

import android.content.Context;

/**
 * Base of the ad loggers that AdLogManager drives; subclasses append their own suffix to TAG.
 */
public abstract class BaseAdLogApi {
    /**
     * Not final, so the suffix a subclass appends changes only that instance's tag.
     */
    protected String TAG = "sdk-ad-log";
    protected Context context;

    public BaseAdLogApi(Context context) {
        this.context = context;
    }

    /**
     * Four plain string parameters whose meaning is left to each subclass.
     */
    public abstract void init(String param1, String param2, String param3, String param4);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRegister(String uid);

    public abstract void onLogin(String uid);

    public abstract void sendGameStatics(String serverId, String serverName, String roleId,
            String roleName, String level, String state);

    public abstract void onPurchase(String productName, String productId, String roleId,
            String roleName, String level, int value);

    public abstract void onDestory();
}
