package com.evnelia.mm.ui.otherPersional;

import android.content.Context;

import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordListAdapter;

import java.util.List;

/**
 * Binds the buy adapter to its fragment. The list is raw, so element types are unchecked.
 */
class OtherBuyRecordAdapter extends BuyRecordListAdapter<BuyRecordListEntity> {

    final OtherBuyRecordAllFragment fragment;

    OtherBuyRecordAdapter(OtherBuyRecordAllFragment fragment, List recordList, int useCode, Context context, int layoutMode, int userId) {
        // Arguments pass through unchanged to the base adapter in its order.
        super(recordList, useCode, context, layoutMode, userId);
        this.fragment = fragment;
    }

}
