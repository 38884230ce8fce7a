/*
 * Gson type token for a List of HistoryLotteryListEntity, whose getType() ProductRepository passes
 * to the history lottery list request.
 */
package com.evnelia.mm.product;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.HistoryLotteryListEntity;

import java.util.List;

class HistoryLotteryListType extends TypeToken<List<HistoryLotteryListEntity>> {
    final ProductRepository owner;

    HistoryLotteryListType(ProductRepository owner) {
        this.owner = owner;
    }
}
