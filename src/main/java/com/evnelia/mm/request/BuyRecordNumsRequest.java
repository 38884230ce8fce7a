/*
 * Asks the order/numbers endpoint for a user's numbers in one period, using periodId and userId.
 * It differs from the joinId lookup, which uses a single record key instead.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyRecordNumsEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 参与记录
 *
 */
public class BuyRecordNumsRequest extends EventRequestCallback<BuyRecordNumsEvent> {

    public int periodId;
    public int userId;

    public BuyRecordNumsRequest(Class<BuyRecordNumsEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/order/numbers";
    }

    @Override
    protected void fillParams() {
        // Both ints are concatenated to text, so periodId 12 goes out as "12". An unset field is
        // sent as "0".
        addParam("periodId", periodId + "");
        addParam("userId", userId+"");
    }
}
