/*
 * Finishes one add-to-cart animation on MainActivity. It keeps the activity's count of running
 * animations and hides the animated view. Once no animation is left running, it marks the
 * animation layer busy and asks the activity's handler to clear it. It then merges the event's
 * cart item into the stored cart, shows a success toast, and posts a RefreshCartEvent.
 */
package com.evnelia.mm.ui;

import android.view.View;
import android.view.animation.Animation;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.Event.AddToCartEvent;
import com.evnelia.mm.Event.RefreshCartEvent;
import com.evnelia.mm.db.model.CartItem;

import de.greenrobot.event.EventBus;

class AddToCartAnimationListener implements Animation.AnimationListener
{
    AddToCartAnimationListener(MainActivity activity, View view, AddToCartEvent event)
    {
        this.activity = activity;
        this.view = view;
        this.event = event;
    }

    public void onAnimationStart(Animation animation)
    {
        // onAnimationEnd decrements it again.
        ++activity.runningAnimationCount;
    }

    public void onAnimationEnd(Animation animation)
    {
        --this.activity.runningAnimationCount;
        this.view.setVisibility(View.GONE);
        // clear the animation layer once the last running animation has ended
        if (this.activity.runningAnimationCount == 0)
        {
            this.activity.animationBusy = true;
            this.activity.handler.sendEmptyMessage(0);
        }

        CartItem cartItem = this.event.cartItem;
        // The stored row is looked up by product id. If either quantity is null, nothing is
        // written. Example: stored 2, added 3, so the row is updated to 5.
        CartItem storedItem = this.activity.cartDao.load(cartItem.getProductId());
        if (storedItem == null)
            this.activity.cartDao.insert(cartItem);
        else if ((cartItem.getNumber() != null) && (storedItem.getNumber() != null))
        {
            // product already in the cart: add up the quantities
            cartItem.setNumber( storedItem.getNumber() + cartItem.getNumber());
            this.activity.cartDao.update(cartItem);
        }

        ToastUtils.show(this.activity, "添加到购物车成功！");
        EventBus.getDefault().post(new RefreshCartEvent());
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    final MainActivity activity;
    final View view;
    final AddToCartEvent event;
}
