/*
 * Whole-row click handler for the finished row: opens ProductDetailActivity with the row's own
 * periodId as period_id.
 */
package com.evnelia.mm.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class OverItemProductDetailClick implements View.OnClickListener {

    OverItemProductDetailClick(BuyRecordOverItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(item.context, ProductDetailActivity.class);
        Bundle b = new Bundle();
        // Comes from the currently bound entity, so the row must have been bound first.
        b.putInt("period_id",item.entity.periodInfo.periodId);
        i.putExtras(b);
        item.context.startActivity(i);
    }

    final BuyRecordOverItem item;
}
