/*
 * Gson type token for a List of NewLotteryListEntity, used by LotteryRepository when it builds the
 * new lottery list request.
 */
package com.evnelia.mm.lottery;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.NewLotteryListEntity;

import java.util.List;

class NewLotteryListType extends TypeToken<List<NewLotteryListEntity>> {
    final LotteryRepository owner;

    NewLotteryListType(LotteryRepository owner) {
        this.owner = owner;
    }
}
