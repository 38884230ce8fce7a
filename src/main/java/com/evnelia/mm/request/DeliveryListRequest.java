/*
 * Fetches the delivery list for one user from the delivery/user endpoint.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.DeliveryListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 快递
 *
 */
public class DeliveryListRequest extends EventRequestCallback<DeliveryListEvent> {

    public int userId;

    public DeliveryListRequest(Class<DeliveryListEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/delivery/user";
    }

    @Override
    protected void fillParams() {
        // The key here is user_id in snake case, not the userId used by most requests in this
        // package. Renaming it would send a different parameter.
        addParam("user_id", userId+"");
    }
}
