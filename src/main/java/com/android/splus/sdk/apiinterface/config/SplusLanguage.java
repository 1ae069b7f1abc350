package com.android.splus.sdk.apiinterface.config;

/**
 * Texts the SDK shows.
 */
public class SplusLanguage {
    public static String splusLoginTips = "提示";
    public static String splusLoginProing = "登录中...";
}
