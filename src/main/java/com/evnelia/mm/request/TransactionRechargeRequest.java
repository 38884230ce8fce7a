/*
 * Submits a recharge order for a user with method code 2, sending account, userId, channel and
 * platform as decimal text.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.TransactionRechargeEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class TransactionRechargeRequest extends EventRequestCallback<TransactionRechargeEvent>{

    public int userId;
    /**
     * This is an int, unlike the float account of OrderSubmitRequest, so only whole values can be
     * sent; 50 is sent as "50".
     */
    public int account;
    public int channel;
    public int platform;

    public TransactionRechargeRequest(Class<TransactionRechargeEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/trade/order/recharge";
    }

    @Override
    protected void fillParams() {
        addParam("account",account + "");
        addParam("userId",userId + "");
        addParam("channel",channel + "");
        addParam("platfrom",platform + "");
    }
}
