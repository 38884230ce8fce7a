/*
 * Confirms a multi-row delete by posting a DeleteToCartEvent with the items that were selected
 * when the dialog was built.
 */
package com.evnelia.mm.ui.cart;

import android.content.DialogInterface;

import com.evnelia.mm.Event.DeleteToCartEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    final CartActivity activity;
    /**
     * Captured at dialog creation, so later changes to selection do not affect what gets deleted.
     */
    final List selectedItems;

    DeleteSelectedClickListener(CartActivity activity, List selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        EventBus.getDefault().post(new DeleteToCartEvent(selectedItems));
    }
}
