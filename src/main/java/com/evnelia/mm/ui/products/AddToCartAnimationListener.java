package com.evnelia.mm.ui.products;

import android.view.View;
import android.view.animation.Animation;

import com.evnelia.mm.Event.ProductDetailActivityAddToCartEvent;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.entity.ProductListEntity;

import de.greenrobot.event.EventBus;

/**
 * Counts running fly animations. At the end of each one, it builds a cart item from the product
 * the row held when it started and posts it on EventBus.
 */
class AddToCartAnimationListener implements Animation.AnimationListener {
    final ProductListAdapter2.ProductItemHolder holder;
    final View view;
    final ProductListEntity product;

    AddToCartAnimationListener(final ProductListAdapter2.ProductItemHolder productItemHolder, View view) {
        holder = productItemHolder;
        this.view = view;
        product = productItemHolder.product;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.animatingCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.animatingCount--;
        // Hides the overlay copy once it reaches the cart.
        view.setVisibility(View.GONE);
        // Asks the activity to clear the overlay only after the last running animation ends.
        if (holder.animatingCount == 0) {
            ((ProductActivity) holder.outer.context).clearingOverlay = true;
            ((ProductActivity) holder.outer.context).overlayHandler.sendEmptyMessage(0);
        }

        // Uses the product bound when the animation started, even if the row was rebound since.
        holder.cartItem = new CartItem();
        holder.cartItem.setTitle(product.title);
        holder.cartItem.setImgCover(product.imgCover);
        holder.cartItem.setPriceLen(product.priceLen);
        holder.cartItem.setIsSelect(false);
        holder.cartItem.setPeriodCode(product.periodCode);
        holder.cartItem.setPeriodId(product.periodId);
        holder.cartItem.setRequireNum(product.requireNum);
        holder.cartItem.setSoldNum(product.soldNum);
        // productId is turned into text and parsed as a long.
        holder.cartItem.setProductId(Long.parseLong("" + product.productId));


        // For priceLen 1, the step is 1 below 2000 required, 5 below 5000, and 10 above. Otherwise
        // it is priceLen. For example, 3000 required gives 5.
        int stepNum = product.priceLen == 1 ? product.requireNum < 2000 ? 1 : product.requireNum < 5000 ? 5 : 10 : product.priceLen;
        // Capped at the remaining count. A step of 5 with 3 left adds 3.
        if (stepNum > product.requireNum - product.soldNum)
            holder.cartItem.setNumber(product.requireNum - product.soldNum);
        else holder.cartItem.setNumber(stepNum);

        //发射Event 传递一个购物车商品实例 CartItem
        EventBus.getDefault().post(new ProductDetailActivityAddToCartEvent(holder.cartItem));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
