/*
 * Submits an order for one user with method code 2, sending the item string together with account,
 * balance, channel and platform values as text.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class OrderSubmitRequest extends EventRequestCallback {
    /**
     * Sent unchanged as a single string, so any combining of several items has to be done by the
     * caller before sending.
     */
    public String items;
    public float account;
    public int isBalance;
    public int channel;
    public int platform;
    public int userId;

    public OrderSubmitRequest(Class cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/trade/order/submit";
    }

    @Override
    protected void fillParams() {
        // The float account is appended as Java float text, so 12.5f becomes "12.5" and 10f
        // becomes "10.0".
        addParam("account", account + "");
        addParam("isBalance", isBalance + "");
        addParam("items", items);
        addParam("platfrom", platform + "");
        addParam("userId", userId + "");
        addParam("channel", channel + "");
    }
}
