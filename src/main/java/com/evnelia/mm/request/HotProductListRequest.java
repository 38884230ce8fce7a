/*
 * Requests the hot product list on the product cmd path with method code 1. It takes no fields, so
 * fillParams adds nothing and no setup is needed before sending.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.HotProductListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class HotProductListRequest extends EventRequestCallback<HotProductListEvent> {
    public HotProductListRequest(Class<HotProductListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/cmd";
    }

    @Override
    protected void fillParams() {

    }
}
