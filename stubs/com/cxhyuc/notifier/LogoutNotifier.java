package com.cxhyuc.notifier;

/** Stand-in for the channel SDK's logout result listener (not the real SDK). */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
