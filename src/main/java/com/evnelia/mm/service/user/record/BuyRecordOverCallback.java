package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.BuyRecordListEntity;

import java.util.List;

/**
 * Captures List<BuyRecordListEntity>, the same element type as the ongoing and all lists.
 */
class BuyRecordOverCallback extends TypeToken<List<BuyRecordListEntity>> {

    final BuyRecordModel model;

    BuyRecordOverCallback(BuyRecordModel model) {
        this.model = model;
    }
}
