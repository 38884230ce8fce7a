package com.evnelia.mm.service.bill;

import com.evnelia.mm.entity.DeliveryListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class DeliveryListType extends com.google.gson.reflect.TypeToken<List<DeliveryListEntity>> {

    /**
     * Only stored; Gson needs just the captured list type.
     */
    final BillService owner;

    DeliveryListType(BillService owner) {
        this.owner = owner;
    }
}
