/*
 * Requests a page of products for an area, limited by priceLen and using method code 1; both ints
 * are always sent as decimal text.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.AreaProductListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class AreaProductListRequest extends EventRequestCallback<AreaProductListEvent> {

    public int priceLen;
    public int offset;

    public AreaProductListRequest(Class<AreaProductListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/area";
    }

    @Override
    protected void fillParams() {
        // For priceLen 10 and offset 20 the parameters are priceLen=10 and offset=20; fields left
        // unset are sent as 0.
        addParam("priceLen",priceLen+"");
        addParam("offset",offset+"");
    }
}
