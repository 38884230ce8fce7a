/*
 * Bill list adapter for the income page. It only adds a reference to the owning IncomeFragment;
 * rows render as BillFlowListAdapter defines.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.content.Context;

import com.evnelia.mm.entity.BillFlowListEntity;

import java.util.List;

class IncomeListAdapter extends BillFlowListAdapter<BillFlowListEntity> {
    final IncomeFragment fragment;

    IncomeListAdapter(IncomeFragment fragment, List list, Context context) {
        super(list, context);
        this.fragment = fragment;
    }
}
