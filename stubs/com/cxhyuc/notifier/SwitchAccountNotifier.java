package com.cxhyuc.notifier;

import com.cxhyuc.entity.UserInfo;

/** Stand-in for the channel SDK's account switch listener (not the real SDK). */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
