package com.evnelia.mm.service.bill;

import com.evnelia.mm.entity.BillFlowListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class BillFlowExpenseListType extends com.google.gson.reflect.TypeToken<List<BillFlowListEntity>> {

    /**
     * Only stored; the element type is fixed by the class, not by owner.
     */
    final BillService owner;

    BillFlowExpenseListType(BillService owner) {
        this.owner = owner;
    }
}
