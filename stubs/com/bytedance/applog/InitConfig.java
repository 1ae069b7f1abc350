/*
 * Unlike the SDK's settings class, the constructor and each setter also write a debug line under
 * the InitConfig tag.
 */
package com.bytedance.applog;

import android.util.Log;

/** Stand-in for the analytics service's init settings: keeps and logs them (not the real SDK). */
public class InitConfig {
    private static final String TAG = "InitConfig";

    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean enablePlay;

    public InitConfig(String appId, String channel) {
        Log.d(TAG, "InitConfig(" + appId + ", " + channel + ")");
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        Log.d(TAG, "setUriConfig(" + uriConfig + ")");
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        Log.d(TAG, "setEnablePlay(" + enablePlay + ")");
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "InitConfig{appId=" + appId + ", channel=" + channel + ", uriConfig=" + uriConfig
                + ", enablePlay=" + enablePlay + "}";
    }
}
