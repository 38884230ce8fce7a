/*
 * ProductShareAdapter that also holds the ShareRecordActivity creating it; layout, binding and
 * clicks are inherited unchanged.
 */
package com.evnelia.mm.ui.share;

import android.content.Context;

import com.evnelia.mm.entity.ProductShareListEntity;

import java.util.List;

class ProductShareRecordAdapter extends ProductShareAdapter<ProductShareListEntity> {

    final ShareRecordActivity activity;

    ProductShareRecordAdapter(ShareRecordActivity activity, List data, Context context) {
        super(data, context);
        this.activity = activity;
    }

}
