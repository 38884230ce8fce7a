/*
 * Gson type token for List<BuyRecordListEntity>; it is used for type 1 purchase lists.
 */
package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.BuyRecordListEntity;

import java.util.List;

class BuyRecordIngListType extends TypeToken<List<BuyRecordListEntity>> {

    final BuyRecordModel model;

    BuyRecordIngListType(BuyRecordModel model) {
        this.model = model;
    }
}
