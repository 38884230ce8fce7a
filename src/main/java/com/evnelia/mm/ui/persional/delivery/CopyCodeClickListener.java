/*
 * Copies the delivery code of the entity the row holder is bound to at click time, so a reused row
 * copies its current code, then confirms with a toast.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.view.View;

import com.talvirel.common.utils.ClipboardUtils;
import com.talvirel.common.utils.ToastUtils;

class CopyCodeClickListener implements View.OnClickListener {
    final DeliveryAdapter.ItemViewHolder holder;

    CopyCodeClickListener(DeliveryAdapter.ItemViewHolder sItemViewHolder) {
        holder = sItemViewHolder;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.copy(holder.entity.deliveryCode, holder.getContext());
        ToastUtils.show(holder.getContext(), "单号复制成功！");
    }
}
