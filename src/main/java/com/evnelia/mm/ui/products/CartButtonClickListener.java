/*
 * Opens the cart screen when the product screen's cart button is tapped, and passes an integer
 * extra under the key "type" in the launch bundle.
 */
package com.evnelia.mm.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.cart.CartActivity;

class CartButtonClickListener implements View.OnClickListener {
    final ProductActivity activity;

    CartButtonClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CartActivity.class);
        Bundle bundle = new Bundle();
        // The value 10004 is sent unchanged under "type", and nothing in this class reads it back.
        bundle.putInt("type", 10004);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
