/*
 * Asks the current/numbers endpoint for the numbers tied to one participation record, which is
 * identified by joinId alone. This is the only parameter the call sends.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyRecordNumsForOrderEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 参与记录
 *
 */
public class BuyRecordNumsForOrderRequest extends EventRequestCallback<BuyRecordNumsForOrderEvent> {

    public int joinId;

    public BuyRecordNumsForOrderRequest(Class<BuyRecordNumsForOrderEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/current/numbers";
    }

    @Override
    protected void fillParams() {
        // joinId is sent as decimal text. If the caller never sets it, the default 0 is sent as
        // "0".
        addParam("joinId", joinId + "");
    }
}
