/*
 * Tracks fly-to-cart animations for one product row and, when each one ends, builds a cart item
 * from the row's product and posts it on the EventBus. The holder's animatingCount goes up when an
 * animation starts and down when it ends. When the count returns to zero, the hosting
 * ProductActivity's overlay is flagged for clearing and its handler is messaged. The quantity put
 * in the cart is a step size chosen from priceLen and requireNum, capped at the remaining count.
 */
package com.evnelia.mm.ui.products;

import android.view.View;
import android.view.animation.Animation;

import com.evnelia.mm.Event.ProductDetailActivityAddToCartEvent;
import com.evnelia.mm.db.model.CartItem;

import de.greenrobot.event.EventBus;

class AddToCartAnimationListener implements Animation.AnimationListener {
    final ProductBaseAdapter.ProductItemHolder holder;
    final View view;

    AddToCartAnimationListener(final ProductBaseAdapter.ProductItemHolder productItemHolder, View view) {
        holder = productItemHolder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.animatingCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.animatingCount--;
        view.setVisibility(View.GONE);
        // Only the last of several overlapping animations triggers overlay clearing; earlier
        // flying views are just hidden.
        if (holder.animatingCount == 0) {
            ((ProductActivity) holder.outer.context).clearingOverlay = true;
            ((ProductActivity) holder.outer.context).overlayHandler.sendEmptyMessage(0);
        }

        // A fresh CartItem replaces the holder's previous one, so each posted event carries its
        // own instance.
        holder.cartItem = new CartItem();
        holder.cartItem.setTitle(holder.product.title);
        holder.cartItem.setImgCover(holder.product.imgCover);
        holder.cartItem.setPriceLen(holder.product.priceLen);
        holder.cartItem.setIsSelect(false);
        holder.cartItem.setPeriodCode(holder.product.periodCode);
        holder.cartItem.setPeriodId(holder.product.periodId);
        holder.cartItem.setRequireNum(holder.product.requireNum);
        holder.cartItem.setSoldNum(holder.product.soldNum);
        // Long.parseLong throws NumberFormatException if productId's string form is not a whole
        // number.
        holder.cartItem.setProductId(Long.parseLong("" + holder.product.productId));


        // With priceLen 1, the step depends on requireNum: 1500 gives 1, 3000 gives 5 and 8000
        // gives 10. Any other priceLen, for example 10, is itself the step.
        int stepNum = holder.product.priceLen == 1 ? holder.product.requireNum < 2000 ? 1 : holder.product.requireNum < 5000 ? 5 : 10 : holder.product.priceLen;
        // The step is capped at the remaining count. For example, requireNum 100, soldNum 97 and
        // step 5 put 3 in the cart.
        if (stepNum > holder.product.requireNum - holder.product.soldNum)
            holder.cartItem.setNumber(holder.product.requireNum - holder.product.soldNum);
        else holder.cartItem.setNumber(stepNum);

        //发射Event 传递一个购物车商品实例 CartItem
        EventBus.getDefault().post(new ProductDetailActivityAddToCartEvent(holder.cartItem));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
