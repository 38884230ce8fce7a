/*
 * Subclass of OtherLotteryRecordAdapter that OtherLotteryRecordFragment builds; it passes items,
 * context and user id to the parent and keeps the fragment reference.
 */
package com.evnelia.mm.ui.otherPersional;

import android.content.Context;

import com.evnelia.mm.entity.LotteryRecordListEntity;

import java.util.List;

class OtherLotteryRecordAdapterImpl extends OtherLotteryRecordAdapter<LotteryRecordListEntity> {
    final OtherLotteryRecordFragment fragment;

    OtherLotteryRecordAdapterImpl(OtherLotteryRecordFragment fragment, List items, Context context, int userId) {
        super(items, context, userId);
        this.fragment = fragment;
    }
}
