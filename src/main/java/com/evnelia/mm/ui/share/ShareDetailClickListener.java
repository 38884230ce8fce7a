/*
 * Opens ShareDetailActivity for the share in a product-share row. The share's id goes in as "id"
 * and the product title as "product_title", both read from the holder's entity at click time.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShareDetailClickListener implements View.OnClickListener {

        final ProductShareAdapter.ProductShareViewHolder holder;
        ShareDetailClickListener(ProductShareAdapter.ProductShareViewHolder holder){
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(holder.adapter.context, ShareDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", holder.entity.shareInfo.id);
            bundle.putString("product_title", holder.entity.title);
            intent.putExtras(bundle);
            holder.adapter.context.startActivity(intent);
        }

    }
