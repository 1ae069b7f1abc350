package com.cxhyuc.notifier;

/** Stand-in for the channel SDK's payment result listener (not the real SDK). */
public interface PayNotifier {
    void onSuccess(String orderId, String amount, String extra);

    void onCancel(String orderId);

    void onFailed(String orderId, String code, String msg);
}
