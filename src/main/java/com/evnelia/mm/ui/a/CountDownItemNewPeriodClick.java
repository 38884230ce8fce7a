/*
 * Buy button handler for the count-down row: opens ProductDetailActivity with period_id holding
 * newPeriodId rather than the periodId the row shows.
 */
package com.evnelia.mm.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class CountDownItemNewPeriodClick implements View.OnClickListener {

    CountDownItemNewPeriodClick(BuyRecordCountDownItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(item.context, ProductDetailActivity.class);
        Bundle b = new Bundle();
        // Read at click time from the record last bound to the row.
        b.putInt("period_id",item.entity.periodInfo.newPeriodId);
        i.putExtras(b);
        item.context.startActivity(i);
    }

    final BuyRecordCountDownItem item;
}
