/*
 * Reuses BuyRecordListAdapter for OtherBuyRecordAllFragment, passing the record list, view type
 * count, context, item type and user id to it unchanged and keeping a reference to the fragment.
 */
package com.evnelia.mm.ui.otherPersional;

import android.content.Context;

import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordListAdapter;

import java.util.List;

class OtherBuyRecordAdapter extends BuyRecordListAdapter<BuyRecordListEntity> {

    final OtherBuyRecordAllFragment fragment;

    OtherBuyRecordAdapter(OtherBuyRecordAllFragment fragment, List recordList, int viewTypeCount, Context context, int itemType, int userId) {
        super(recordList, viewTypeCount, context, itemType, userId);
        this.fragment = fragment;
    }

}
