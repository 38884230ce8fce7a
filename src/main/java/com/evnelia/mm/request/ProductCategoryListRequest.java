/*
 * Requests the product category list with method code 1. It has no fields, so fillParams adds no
 * parameters.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ProductCategoryListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ProductCategoryListRequest extends EventRequestCallback<ProductCategoryListEvent> {
    public ProductCategoryListRequest(Class<ProductCategoryListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/category";
    }

    @Override
    protected void fillParams() {

    }
}
