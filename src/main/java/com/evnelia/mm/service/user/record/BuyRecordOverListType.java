/*
 * Gson type token for List<BuyRecordListEntity>; it is used for type 2 purchase lists.
 */
package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.BuyRecordListEntity;

import java.util.List;

class BuyRecordOverListType extends TypeToken<List<BuyRecordListEntity>> {

    final BuyRecordModel model;

    BuyRecordOverListType(BuyRecordModel model) {
        this.model = model;
    }
}
