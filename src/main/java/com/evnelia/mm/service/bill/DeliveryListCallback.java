package com.evnelia.mm.service.bill;

import com.evnelia.mm.entity.DeliveryListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class DeliveryListCallback extends com.a.a.c.a_2<List<DeliveryListEntity>> {

    final BillService owner;

    DeliveryListCallback(BillService owner) {
        this.owner = owner;
    }
}
