/*
 * Specializes DeliveryAdapter for DeliveryActivity, passing the activity as the context the rows
 * use and keeping a reference to it.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.content.Context;

import com.evnelia.mm.entity.DeliveryListEntity;

import java.util.List;

class DeliveryListAdapter extends DeliveryAdapter<DeliveryListEntity> {
    final DeliveryActivity activity;

    DeliveryListAdapter(DeliveryActivity sActivity, List items, Context context) {
        super(items, context);
        activity = sActivity;
    }
}
