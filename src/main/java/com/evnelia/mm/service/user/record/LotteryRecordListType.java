/*
 * Gson type token for List<LotteryRecordListEntity>; BuyRecordModel passes its getType() to the
 * lottery record list request.
 */
package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.LotteryRecordListEntity;

import java.util.List;

class LotteryRecordListType extends TypeToken<List<LotteryRecordListEntity>> {

    final BuyRecordModel model;

    LotteryRecordListType(BuyRecordModel model) {
        this.model = model;
    }
}
