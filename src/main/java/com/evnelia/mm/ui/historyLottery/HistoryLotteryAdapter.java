/*
 * Concrete history adapter created by HistoryLotteryActivity; it stores that activity in addition
 * to the context passed to the base adapter.
 */
package com.evnelia.mm.ui.historyLottery;

import android.content.Context;

import com.evnelia.mm.entity.HistoryLotteryListEntity;

import java.util.List;

class HistoryLotteryAdapter extends HistoryListAdapter<HistoryLotteryListEntity>{
    final HistoryLotteryActivity activity;

    HistoryLotteryAdapter(HistoryLotteryActivity activity, List list, Context context ){
        super(list,context);
        this.activity = activity;
    }
}
