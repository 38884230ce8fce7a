/*
 * Buy button handler for the in-progress row: opens ProductDetailActivity with period_id set to
 * the record's newPeriodId instead of its own periodId.
 */
package com.evnelia.mm.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class IngItemNewPeriodClick implements View.OnClickListener {

    IngItemNewPeriodClick(BuyRecordIngItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(item.context, ProductDetailActivity.class);
        Bundle b = new Bundle();
        // Read at click time; entity must already be bound.
        b.putInt("period_id", item.entity.periodInfo.newPeriodId);
        i.putExtras(b);
        item.context.startActivity(i);
    }

    final BuyRecordIngItem item;
}
