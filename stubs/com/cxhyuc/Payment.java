package com.cxhyuc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cxhyuc.entity.GameRoleInfo;
import com.cxhyuc.entity.OrderInfo;
import com.cxhyuc.notifier.PayNotifier;

/**
 * Stand-in for the channel SDK's Payment API: answers unpaid unless a test called setPaid(true)
 * (not the real SDK).
 */
public class Payment {
    private static final String TAG = "cxhyuc";
    private static final Payment INSTANCE = new Payment();

    private OrderInfo orderInfo;
    private boolean paid;

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** Test hook: when true, the next payments succeed. */
    public void setPaid(boolean paid) {
        Log.d(TAG, "Payment.setPaid " + paid);
        this.paid = paid;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /** Keeps the order and posts PayNotifier.onSuccess or onFailed(cpOrderID, "-1", "unpaid"). */
    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        Log.d(TAG, "Payment.pay " + order + " " + role);
        this.orderInfo = order;
        final boolean ok = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayNotifier notifier = Platform.getInstance().getPayNotifier();
                if (notifier == null) {
                    Log.d(TAG, "Payment.pay: no PayNotifier");
                } else if (ok) {
                    notifier.onSuccess(order.getCpOrderID(), String.valueOf(order.getAmount()),
                            order.getExtrasParams());
                } else {
                    notifier.onFailed(order.getCpOrderID(), "-1", "unpaid");
                }
            }
        });
    }
}
