/*
 * Requests the home lottery list from the speaker path with method code 1. It has no fields, so
 * fillParams stays empty and no parameter is sent.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.HomeLotteryListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class HomeLotteryListRequest extends EventRequestCallback<HomeLotteryListEvent> {
    public HomeLotteryListRequest(Class<HomeLotteryListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/common/speaker";
    }

    @Override
    protected void fillParams() {
    }
}
