/*
 * Records each RechargeCallBack call as one string in call order, so tests can compare the whole
 * list through toString. bean builds a RechargeBean whose product id is the money as text.
 */
package com.zenvenor.quanminsifu;

import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;

import java.util.ArrayList;
import java.util.List;

/** A RechargeCallBack that records its calls ("order json", "success uid", "code msg"), and a bean to charge. */
public class ChargeRecorder implements RechargeCallBack {
    public final List<String> calls = new ArrayList<String>();

    public static RechargeBean bean(float money) {
        RechargeBean bean = new RechargeBean();
        bean.setMoney(money);
        bean.setServerName("s");
        bean.setRoleId("r");
        bean.setRoleName("hero");
        bean.setProductName("元宝");
        // For money 18 this gives "18.0", the productId the tests expect in the order JSON.
        bean.setProductId(String.valueOf(money));
        return bean;
    }

    @Override
    public void rechargeSuccess(UserAccount account) {
        calls.add("success " + account.getUserUid());
    }

    @Override
    public void rechargeOrderId(String json) {
        calls.add("order " + json);
    }

    @Override
    public void rechargeFaile(int code, String msg) {
        // A failure with an empty message leaves a trailing space, as in "1002 ".
        calls.add(code + " " + msg);
    }
}
