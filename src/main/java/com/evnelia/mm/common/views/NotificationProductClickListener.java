/*
 * Opens the product detail screen for one entity captured at construction, passing its periodId as
 * the "period_id" extra and starting the activity through the bar's context.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.entity.HomeLotteryListEntity;
import com.evnelia.mm.ui.products.ProductDetailActivity;

class NotificationProductClickListener implements View.OnClickListener {
    final NotificationBar bar;

    final HomeLotteryListEntity entity;

    NotificationProductClickListener(NotificationBar bar, HomeLotteryListEntity entity) {
        this.bar = bar;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(bar.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id comes from the captured entity rather than from the bar's state, so it stays
        // fixed for this listener's lifetime.
        bundle.putInt("period_id", entity.periodId);
        intent.putExtras(bundle);
        bar.context.startActivity(intent);
    }
}
