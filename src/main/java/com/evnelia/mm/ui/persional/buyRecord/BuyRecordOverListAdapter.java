/*
 * Ties the shared record-list adapter to BuyRecordOverFragment and adds only a back-reference to
 * it; all row handling is inherited from BuyRecordListAdapter.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import android.content.Context;

import com.evnelia.mm.entity.BuyRecordListEntity;

import java.util.List;

class BuyRecordOverListAdapter extends BuyRecordListAdapter<BuyRecordListEntity> {
    final BuyRecordOverFragment fragment;

    BuyRecordOverListAdapter(BuyRecordOverFragment fragment, List<BuyRecordListEntity> items, int viewTypeCount, Context context, int itemType, int userId) {
        super(items, viewTypeCount, context, itemType, userId);
        this.fragment = fragment;
    }
}
