/*
 * PrizeBusinessAdapter subclass for GetPrizeBusinessEntity rows that only stores its
 * GetPrizeActivity; list and context pass unchanged to the base constructor.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;

import com.evnelia.mm.entity.GetPrizeBusinessEntity;

import java.util.List;

class GetPrizeAdapter extends PrizeBusinessAdapter<GetPrizeBusinessEntity> {

    final GetPrizeActivity activity;

    GetPrizeAdapter(GetPrizeActivity activity, List<GetPrizeBusinessEntity> list, Context context) {
        super(list, context);
        this.activity = activity;
    }
}
