/*
 * Buy button handler for the finished row: opens ProductDetailActivity with period_id taken from
 * newPeriodId, not from the row's own periodId.
 */
package com.evnelia.mm.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class OverItemNewPeriodClick implements View.OnClickListener {

    OverItemNewPeriodClick(BuyRecordOverItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(item.context, ProductDetailActivity.class);
        Bundle b = new Bundle();
        // Read when clicked from the record last bound; entity must be non-null.
        b.putInt("period_id", item.entity.periodInfo.newPeriodId);
        i.putExtras(b);
        item.context.startActivity(i);
    }

    final BuyRecordOverItem item;
}
