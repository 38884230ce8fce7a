/*
 * Requests a page of the new-lottery list on the product period path, using method code 1; offset
 * is its only parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.NewLotteryListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class NewLotteryListRequest extends EventRequestCallback<NewLotteryListEvent> {

    public int offset;

    public NewLotteryListRequest(Class<NewLotteryListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/period/newlottery";
    }
    
    @Override
    protected void fillParams() {
        // offset is always added, so its default 0 is sent when the caller leaves it unset.
        addParam("offset", offset + "");
    }
}
