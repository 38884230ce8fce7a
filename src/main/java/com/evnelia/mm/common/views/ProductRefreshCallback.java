/*
 * Handles the reply to the product refresh request sent by ProductRefreshListener. It hides the
 * waiting dialog in both outcomes, shows a toast on error, and on success opens
 * ProductDetailActivity for the first returned item's period id. The context is reached through
 * the listener, its page binder and the banner view, and it must be a MyActivity for the casts to
 * succeed.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.ui.products.ProductDetailActivity;

import java.util.List;

import okhttp3.Call;

class ProductRefreshCallback extends TypedJsonCallback<List<CartItem>> {

    final ProductRefreshListener owner;

    ProductRefreshCallback(ProductRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<CartItem> response) {
        openProductDetail(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MyActivity) owner.owner.view.context).showWaitingDialog(false);
        ((MyActivity) owner.owner.view.context).showToast("网络异常！");
    }

    public void openProductDetail(List<CartItem> itemList) {
        ((MyActivity) owner.owner.view.context).showWaitingDialog(false);
        Intent intent = new Intent(owner.owner.view.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id", itemList.get(0).getPeriodId());
        intent.putExtras(bundle);
        owner.owner.view.context.startActivity(intent);
    }
}
