/*
 * AddressListAdapter subclass that only stores its ConfirmPrizeActivity; the list and context go
 * straight to the base constructor, so rows behave as in the base.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;

import com.evnelia.mm.entity.AddressListEntity;

import java.util.List;

class ConfirmPrizeAddressAdapter extends AddressListAdapter<AddressListEntity> {

    final ConfirmPrizeActivity activity;

    ConfirmPrizeAddressAdapter(ConfirmPrizeActivity activity, List<AddressListEntity> list, Context context) {
        super(list, context);
        this.activity = activity;
    }
}
