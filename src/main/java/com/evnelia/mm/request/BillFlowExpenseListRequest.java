/*
 * Describes one call to the trades endpoint that lists a user's expense records. Callers set
 * category and userId, and fillParams sends both values as text.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BillFlowExpenseListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 消费记录
 *
 */
public class BillFlowExpenseListRequest extends EventRequestCallback<BillFlowExpenseListEvent> {

    public int category;
    public int userId;

    public BillFlowExpenseListRequest(Class<BillFlowExpenseListEvent> clazz, Type type, Boolean listResponse) {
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
        // Each int becomes decimal text by string concatenation, so category 3 is sent as "3". A
        // field left unset holds Java's default 0 and is sent as "0".
        addParam("category", category + "");
        addParam("userId", userId+"");
    }
}
