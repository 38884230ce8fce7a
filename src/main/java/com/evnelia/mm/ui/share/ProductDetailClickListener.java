/*
 * Opens ProductDetailActivity when the view is clicked. The id of the UserShareDetailEvent given
 * at construction goes in as the int extra "period_id", and the ShareDetailActivity given with it
 * supplies the Context and starts the new screen.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.Event.UserShareDetailEvent;
import com.evnelia.mm.ui.products.ProductDetailActivity;

class ProductDetailClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;
    final UserShareDetailEvent event;

    ProductDetailClickListener(ShareDetailActivity activity, UserShareDetailEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id", event.id);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

}
