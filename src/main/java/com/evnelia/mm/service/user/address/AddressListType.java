/*
 * Gson type token for List<AddressListEntity>; AddressModel passes its getType() to the address
 * list request.
 */
package com.evnelia.mm.service.user.address;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.AddressListEntity;

import java.util.List;

class AddressListType extends TypeToken<List<AddressListEntity>> {

    final AddressModel model;

    AddressListType(AddressModel model) {
        this.model = model;
    }
}
