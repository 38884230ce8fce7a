/*
 * Recycler adapter for recommended products that builds every item view from a single delegate
 * class, whatever the view type key, using the owning view's context.
 */
package com.evnelia.mm.common.views;

import com.talvirel.common.adapter.CommonRcvAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.entity.RecommendProductListEntity;
import com.evnelia.mm.entity.RecommendProductsItem;

import java.util.List;

class RecommendProductsAdapter extends CommonRcvAdapter<RecommendProductListEntity> {
    final RecommendProductsView owner;

    /**
     * Takes a raw List; the owning view passes its products list here on first load.
     */
    RecommendProductsAdapter(RecommendProductsView owner, List items) {
        super(items);

        this.owner = owner;
    }

    @Override
    public ItemViewDelegate<RecommendProductListEntity> createDelegate(Object viewTypeKey) {
        return new RecommendProductsItem(owner.getContext());
    }
}
