package com.evnelia.mm.service.bill;

import com.evnelia.mm.entity.DeliveryListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class DeliveryListCallback extends com.google.gson.reflect.TypeToken<List<DeliveryListEntity>> {

    final BillService owner;

    DeliveryListCallback(BillService owner) {
        this.owner = owner;
    }
}
