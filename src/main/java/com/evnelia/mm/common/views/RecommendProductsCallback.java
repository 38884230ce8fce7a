/*
 * Receives the recommended product list for its owning view and toggles that view's recycler, ad,
 * progress and error widgets. A failed or empty response shows the error view only while nothing
 * has loaded yet, so products from an earlier success stay visible after a later failure.
 */
package com.evnelia.mm.common.views;

import android.view.View;

import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.RecommendProductListEntity;

import java.util.List;

import okhttp3.Call;

class RecommendProductsCallback extends TypedJsonCallback<List<RecommendProductListEntity>> {
    final RecommendProductsView owner;

    RecommendProductsCallback(RecommendProductsView owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onResponse(List<RecommendProductListEntity> response) {
        showProducts(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (owner.products.size() == 0) {
            owner.errorView.setVisibility(View.VISIBLE);
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    public void showProducts(List<RecommendProductListEntity> products) {
        // Null and empty responses are treated the same as a network error.
        if (null == products || products.size() == 0) {
            if (owner.products.size() == 0) {
                owner.errorView.setVisibility(View.VISIBLE);
                owner.progressBar.setVisibility(View.GONE);
            }
        } else {
            // The owner's list reference is replaced rather than filled, and the adapter is handed
            // that new list; the ad image is hidden once products arrive.
            owner.products = products;
            owner.adapter.setItems(owner.products);
            owner.recyclerView.setVisibility(View.VISIBLE);
            owner.adView.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.GONE);
            owner.errorView.setVisibility(View.GONE);
        }

    }
}
