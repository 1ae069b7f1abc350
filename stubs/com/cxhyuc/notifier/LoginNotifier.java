package com.cxhyuc.notifier;

import com.cxhyuc.entity.UserInfo;

/** Stand-in for the channel SDK's login result listener (not the real SDK). */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
