/*
 * Gson type token for a List of HomeLotteryListEntity; LotteryRepository passes its getType() to
 * the home lottery list request.
 */
package com.evnelia.mm.lottery;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.HomeLotteryListEntity;

import java.util.List;

class HomeLotteryListType extends TypeToken<List<HomeLotteryListEntity>> {
    final LotteryRepository owner;

    HomeLotteryListType(LotteryRepository owner) {
        this.owner = owner;
    }
}
