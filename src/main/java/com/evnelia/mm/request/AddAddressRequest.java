/*
 * Adds an address for a user with method code 2, the code shared by the other requests here that
 * submit or change data.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.AddAddressEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class AddAddressRequest extends EventRequestCallback<AddAddressEvent> {

    public String mobile;
    public String to;
    public String address;
    public int userId;


    public AddAddressRequest(Class<AddAddressEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/address/add";
    }

    @Override
    protected void fillParams() {
        // The three strings are passed as they stand, with no check in this class; only userId is
        // converted to text.
        addParam("address", address);
        addParam("mobile", mobile);
        addParam("to", to);
        addParam("userId", userId + "");


    }
}
