/*
 * Gson type token for a List of PeriodParticipantsListEntity, which LotteryRepository uses to type
 * the period participants request's response.
 */
package com.evnelia.mm.lottery;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.PeriodParticipantsListEntity;

import java.util.List;

class PeriodParticipantsListType extends TypeToken<List<PeriodParticipantsListEntity>> {
    final LotteryRepository owner;

    PeriodParticipantsListType(LotteryRepository owner) {
        this.owner = owner;
    }
}
