package com.cxhyuc.notifier;

/** Stand-in for the channel SDK's init result listener (not the real SDK). */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
