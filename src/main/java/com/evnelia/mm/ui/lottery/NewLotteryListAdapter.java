package com.evnelia.mm.ui.lottery;

import android.content.Context;

import com.evnelia.mm.entity.NewLotteryListEntity;

import java.util.List;

/**
 * Adapter bound to the new-lottery activity; the view type count 2 is handed to the base adapter.
 */
class NewLotteryListAdapter extends LotteryListAdapter<NewLotteryListEntity> {
    final NewLotteryActivity activity;

    /**
     * list, viewTypeCount and context go to the base adapter exactly as given. The activity is
     * only stored here.
     */
    NewLotteryListAdapter(NewLotteryActivity newLotteryActivity, List<NewLotteryListEntity> list, int viewTypeCount, Context context) {
        super(list, viewTypeCount, context);
        activity = newLotteryActivity;
    }
}
