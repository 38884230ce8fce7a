/*
 * LotteryRecordBaseAdapter subclass that only stores its LotteryRecordActivity; list and context
 * pass unchanged to the base constructor, so rows bind as in the base.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;

import com.evnelia.mm.entity.LotteryRecordListEntity;

import java.util.List;

class LotteryRecordAdapter extends LotteryRecordBaseAdapter<LotteryRecordListEntity> {

    final LotteryRecordActivity activity;

    LotteryRecordAdapter(LotteryRecordActivity activity, List<LotteryRecordListEntity> list, Context context) {
        super(list, context);
        this.activity = activity;
    }

}
