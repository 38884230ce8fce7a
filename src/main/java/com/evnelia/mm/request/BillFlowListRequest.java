/*
 * Builds the same trades call with the same category and userId parameters as the expense list
 * request, but its result is typed as BillFlowListEvent. Only the values of these two fields can
 * make the two calls differ on the wire.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BillFlowListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 收支明细
 *
 */
public class BillFlowListRequest extends EventRequestCallback<BillFlowListEvent> {

    public int category;
    public int userId;


    public BillFlowListRequest(Class<BillFlowListEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/trades";
    }

    @Override
    protected void fillParams() {
        // Both ints are sent as decimal text, and an unset field goes out as "0".
        addParam("category", category + "");
        addParam("userId", userId+"");
    }
}
