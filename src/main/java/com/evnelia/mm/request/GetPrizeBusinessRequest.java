/*
 * Fetches business information from common/business. It takes no fields and no parameters.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.GetPrizeBusinessEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 获取商家信息
 *
 */
public class GetPrizeBusinessRequest extends EventRequestCallback<GetPrizeBusinessEvent> {

    public GetPrizeBusinessRequest(Class<GetPrizeBusinessEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/common/business";
    }

    /**
     * Left empty because the endpoint is called without parameters.
     */
    @Override
    protected void fillParams() {
    }
}
