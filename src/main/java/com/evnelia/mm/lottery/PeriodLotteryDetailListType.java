/*
 * Gson type token for a List of PeriodLotteryDetailListEntity, whose getType() LotteryRepository
 * passes to the period lottery detail list request.
 */
package com.evnelia.mm.lottery;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.PeriodLotteryDetailListEntity;

import java.util.List;

class PeriodLotteryDetailListType extends TypeToken<List<PeriodLotteryDetailListEntity>> {
    final LotteryRepository owner;

    PeriodLotteryDetailListType(LotteryRepository owner) {
        this.owner = owner;
    }
}
