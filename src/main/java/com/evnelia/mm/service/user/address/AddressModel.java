/*
 * Sends address requests for a user: listing addresses, adding one and deleting one by id. Each
 * method creates its request once, copies its arguments onto it, sends it and returns it as the
 * EventRequestCallback. Repeated calls therefore reuse and overwrite the same object.
 */
package com.evnelia.mm.service.user.address;

import com.evnelia.mm.Event.AddAddressEvent;
import com.evnelia.mm.Event.AddressListEvent;
import com.evnelia.mm.Event.DeleteMyAddressEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.AddAddressRequest;
import com.evnelia.mm.request.AddressListRequest;
import com.evnelia.mm.request.DeleteMyAddressRequest;
import com.evnelia.mm.service.ApiModule;

public class AddressModel extends ApiModule implements AddressApi {

    private AddressListRequest addressListRequest;
    private AddAddressRequest addAddressRequest;
    private DeleteMyAddressRequest deleteAddressRequest;

    public EventRequestCallback getAddressList(int userId) {
        if (addressListRequest == null) {
            // Only the list request carries a Gson list type, built from AddressListType, so that
            // its response parses into AddressListEntity items.
            addressListRequest = new AddressListRequest(AddressListEvent.class, new AddressListType(this).getType(), true);
        }
        addressListRequest.userId = userId;
        addressListRequest.send();
        return addressListRequest;
    }

    public EventRequestCallback addAddress(String address, String mobile, String to, int userId) {
        if (addAddressRequest == null) {
            addAddressRequest = new AddAddressRequest(AddAddressEvent.class, null, false);
        }
        // Every call overwrites all four fields, so nothing from an earlier add carries over.
        addAddressRequest.address = address;
        addAddressRequest.mobile = mobile;
        addAddressRequest.to = to;
        addAddressRequest.userId = userId;
        addAddressRequest.send();
        return addAddressRequest;
    }

    public EventRequestCallback deleteAddress(int id) {
        if (deleteAddressRequest == null) {
            deleteAddressRequest = new DeleteMyAddressRequest(DeleteMyAddressEvent.class, null, false);
        }
        deleteAddressRequest.id = id;
        deleteAddressRequest.send();
        return deleteAddressRequest;
    }
}
