/*
 * Requests a page of shares for one product, using method code 1 and sending productId and offset.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ProductShareListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ProductShareListRequest extends EventRequestCallback<ProductShareListEvent>{

    public int productId;
    public int offset;

    public ProductShareListRequest(Class<ProductShareListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/share/product";
    }

    @Override
    protected void fillParams() {
        // Both are always sent, so productId 9 and offset 0 give productId=9 and offset=0.
        addParam("productId", productId + "");
        addParam("offset", offset + "");
    }
}
