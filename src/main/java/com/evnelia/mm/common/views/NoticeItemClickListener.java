/*
 * Opens the product detail screen for the notice that is current in the scroller at click time,
 * passing its period id as the "period_id" extra.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAnimationListener parent;

    NoticeItemClickListener(NoticeAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Starts the activity from the context held by the animation listener that created this
        // one.
        Intent intent = new Intent(parent.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id", parent.holder.current.periodId);
        intent.putExtras(bundle);
        parent.context.startActivity(intent);
    }
}
