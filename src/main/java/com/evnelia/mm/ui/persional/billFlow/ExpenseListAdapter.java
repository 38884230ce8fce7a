/*
 * Bill list adapter for the expense page. It only adds a reference to the owning ExpenseFragment;
 * rows render as BillFlowListAdapter defines.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.content.Context;

import com.evnelia.mm.entity.BillFlowListEntity;

import java.util.List;

class ExpenseListAdapter extends BillFlowListAdapter<BillFlowListEntity> {
    final ExpenseFragment fragment;

    ExpenseListAdapter(ExpenseFragment fragment, List list, Context context) {
        super(list, context);
        this.fragment = fragment;
    }
}
