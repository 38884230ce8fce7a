/*
 * Gson type token for List<BuyRecordListEntity>; it is used for type 3 purchase lists.
 */
package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.BuyRecordListEntity;

import java.util.List;

class BuyRecordAllListType extends TypeToken<List<BuyRecordListEntity>> {

    final BuyRecordModel model;

    BuyRecordAllListType(BuyRecordModel model) {
        this.model = model;
    }
}
