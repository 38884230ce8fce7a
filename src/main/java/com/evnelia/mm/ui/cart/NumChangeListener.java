/*
 * Checks a row's typed quantity, then stores it in the item, saves it through the holder's
 * repository and posts BuyNumChangeEvent so the activity recomputes totals.
 */
package com.evnelia.mm.ui.cart;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.Event.BuyNumChangeEvent;
import com.evnelia.mm.common.views.MyNumEditer;

import de.greenrobot.event.EventBus;

class NumChangeListener implements MyNumEditer.OnNumChangeListener {
    final CartBaseAdapter.CartItemViewHolder holder;

    NumChangeListener(CartBaseAdapter.CartItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNumChanged(int num) {
        // A count above the remaining seats is capped, a toast is shown and the editor text is
        // rewritten to the cap.
        if (num > holder.cartItem.getRequireNum() - holder.cartItem.getSoldNum()) {
            holder.buyNum = holder.cartItem.getRequireNum() - holder.cartItem.getSoldNum();
            ToastUtils.show(holder.outer.context, "购买人次不能大于剩余人次！");
            holder.numEditor.setTextNum(holder.buyNum);
        } else {
            if (num % holder.cartItem.getPriceLen() != 0) {
                // Any other count is rounded up to the next multiple of priceLen: with a step of
                // 10, 23 becomes 10*(2+1)=30, and 30 stays 30.
                holder.buyNum = holder.cartItem.getPriceLen() * ((num / holder.cartItem.getPriceLen()) + 1);
            } else {
                holder.buyNum = num;
            }

        }
        holder.cartItem.setNumber(holder.buyNum);
        holder.cartDao.update(holder.cartItem);
        EventBus.getDefault().post(new BuyNumChangeEvent());
    }
}
