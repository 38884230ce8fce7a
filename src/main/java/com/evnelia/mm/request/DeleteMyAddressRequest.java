/*
 * Deletes one saved address by its id, using request method code 2.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.DeleteMyAddressEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 删除地址
 *
 */
public class DeleteMyAddressRequest extends EventRequestCallback<DeleteMyAddressEvent> {

    public int id;

    public DeleteMyAddressRequest(Class<DeleteMyAddressEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/address/delete";
    }

    @Override
    protected void fillParams() {
        // id is sent as decimal text. An unset id defaults to 0 and is sent as "0".
        addParam("id", id+"");
    }
}
