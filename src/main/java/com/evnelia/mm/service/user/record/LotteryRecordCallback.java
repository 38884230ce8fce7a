package com.evnelia.mm.service.user.record;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.LotteryRecordListEntity;

import java.util.List;

/**
 * Captures List<LotteryRecordListEntity>, used by getLotteryRecordList.
 */
class LotteryRecordCallback extends TypeToken<List<LotteryRecordListEntity>> {

    final BuyRecordModel model;

    LotteryRecordCallback(BuyRecordModel model) {
        this.model = model;
    }
}
