/*
 * Requests a user's address list, using method code 1 with the user id as its single parameter
 * under the key userId.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.AddressListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class AddressListRequest extends EventRequestCallback<AddressListEvent> {

    public int userId;

    public AddressListRequest(Class<AddressListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/address";
    }

    @Override
    protected void fillParams() {
        // userId 7 is sent as "7"; the default 0 is sent if the caller never sets it.
        addParam("userId", userId + "");

    }
}
