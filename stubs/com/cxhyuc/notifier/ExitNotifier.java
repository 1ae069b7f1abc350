package com.cxhyuc.notifier;

/** Stand-in for the channel SDK's exit result listener (not the real SDK). */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
