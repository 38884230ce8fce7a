/*
 * Refreshes the cart by sending productIds, one caller-built string, to the manifest/refresh
 * endpoint. The string is passed through unchanged, so its format is whatever the caller produced.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.CartProductRefreshListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 刷新购物车
 *
 */
public class CartProductRefreshListRequest extends EventRequestCallback<CartProductRefreshListEvent> {

    public String productIds;

    public CartProductRefreshListRequest(Class<CartProductRefreshListEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/manifest/refresh";
    }

    @Override
    protected void fillParams() {
        // Concatenating with "" turns a null productIds into the four-letter text "null" rather
        // than leaving the parameter out.
        addParam("productIds",productIds+"");
    }
}
