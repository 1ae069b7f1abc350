/*
 * Runs charges after a game start and login and checks what reaches the channel Payment, the
 * ChargeRecorder callbacks and the local server's request log. A charge starts either through the
 * engine's Fun_Charge call or directly through PayManager.rechargeByQuota. The charge helper sets
 * the app key before paying, so a wrong key produces a refused order. It then waits until at least
 * the given number of callbacks has arrived. The H5 test swaps the pay url for one that answers
 * paySwitch 1 and restores the original in finally.
 */
package com.zenvenor.quanminsifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.h5pay.YhyH5PayActivity;
import com.cxhyuc.Payment;
import com.cxhyuc.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private static ChargeRecorder charge(float money, String appKey, int calls) throws Exception {
        Activity main = TestGame.start().get();
        TestGame.initAndLogin();
        // The key is changed after init and login, so those steps ran with the original key and
        // only the charge sees this one.
        InitBean.initBean.setAppKey(appKey);
        ChargeRecorder recorder = new ChargeRecorder();
        PayManager.getInstance().rechargeByQuota(main, ChargeRecorder.bean(money), recorder);
        // The wait needs at least this many entries; more may arrive after it returns.
        TestGame.waitFor(() -> recorder.calls.size() >= calls);
        return recorder;
    }

    // Job 14: the signed order the server accepts reaches the channel payment as 6 whole units of 60 仙玉, and is logged.
    @Test
    public void chargeReachesChannel() throws Exception {
        TestGame.start();
        TestGame.initAndLogin();
        TestGame.call("Fun_Charge");
        // Payment.pay in the log shows the order reached the channel, so its fields can be read.
        TestGame.waitFor(() -> ShadowLog.getLogsForTag("cxhyuc").toString().contains("Payment.pay"));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("仙玉", order.getGoodsName());
        assertEquals(60, order.getCount());
        assertEquals("6.0", order.getGoodsID());
        // The cp order id doubles as the extras, and the wait below looks for it as orderId in the
        // uploaded data log.
        assertEquals(order.getCpOrderID(), order.getExtrasParams());
        TestGame.waitFor(() -> TestGame.requests("GET /datalog").toString().contains("\"orderId\":\"" + order.getCpOrderID() + "\""));
    }

    // Job 14: the order JSON reaches rechargeOrderId, 18 is sold as one 充值礼包, and the unpaid channel answer gives 1002.
    @Test
    public void orderJsonThenUnpaid() throws Exception {
        // Two calls are awaited: the order JSON, then the failure.
        ChargeRecorder recorder = charge(18, TestGame.GAME_KEY, 2);
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("[order {\"code\":\"1011\",\"orderid\":\"" + order.getCpOrderID() + "\",\"productId\":\"18.0\",\"channelId\":\"1\"}, 1002 ]",
                recorder.calls.toString());
        assertEquals("充值礼包", order.getGoodsName());
        assertEquals(1, order.getCount());
        assertEquals(18.0, order.getAmount(), 0);
    }

    // Job 14: an order the server refuses reports 1002 with its message and never reaches the channel.
    @Test
    public void refusedOrder() throws Exception {
        // With a wrong app key the server refuses the order, so a single failure call is all that
        // arrives.
        ChargeRecorder recorder = charge(60, "wrong", 1);
        assertEquals("[1002 sign error]", recorder.calls.toString());
        assertFalse(ShadowLog.getLogsForTag("cxhyuc").toString().contains("Payment.pay"));
    }

    // Job 14: paySwitch 1 with a payUrl opens the H5 page with that url, also before any login, and its Back reports 1003.
    @Test
    public void h5Pay() throws Exception {
        String payUrl = APIConstants.PAY_URL;
        // The answer carries code 1 with paySwitch 1 and a payUrl, which must send the charge to
        // the H5 page.
        APIConstants.PAY_URL = TestGame.answering("{\"code\":1,\"orderid\":\"h5\",\"data\":{\"paySwitch\":1,\"payUrl\":\"http://h5/pay\"}}");
        try {
            Activity main = TestGame.start().get();
            TestGame.setEngineValues();
            TestGame.call("Fun_Init");
            TestGame.waitForMessage(1000);
            ChargeRecorder recorder = new ChargeRecorder();
            PayManager.getInstance().rechargeByQuota(main, ChargeRecorder.bean(60), recorder);
            Intent[] h5 = new Intent[1];
            // Started activities are taken one by one until the H5 page appears; any others are
            // skipped.
            TestGame.waitFor(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent().getClassName().equals(YhyH5PayActivity.class.getName())) {
                    h5[0] = next;
                }
                return h5[0] != null;
            });
            assertEquals("http://h5/pay", h5[0].getStringExtra("h5payKey"));
            assertEquals("[]", recorder.calls.toString());
            Robolectric.buildActivity(YhyH5PayActivity.class, h5[0]).setup().get().onBackPressed();
            assertEquals("[1003 ]", recorder.calls.toString());
        } finally {
            // Restoring the url keeps later tests on the normal pay answer.
            APIConstants.PAY_URL = payUrl;
        }
    }
}
