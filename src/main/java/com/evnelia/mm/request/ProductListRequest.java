/*
 * Requests a page of products with method code 1, optionally limited to one category.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ProductListEntityEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ProductListRequest extends EventRequestCallback<ProductListEntityEvent> {

    public int offset;
    public int categoryId;

    public ProductListRequest(Class<ProductListEntityEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product";
    }

    @Override
    protected void fillParams() {
        // A categoryId of 0 means no category filter. So categoryId 0 with offset 20 sends only
        // offset=20, while categoryId 4 also adds categoryId=4.
        if (categoryId != 0) {
            addParam("categoryId", categoryId + "");
        }
        addParam("offset", offset + "");
    }
}
