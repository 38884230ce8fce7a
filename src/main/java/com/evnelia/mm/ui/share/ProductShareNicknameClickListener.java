/*
 * Sends the bound entity's userInfo as the extras "id" (int), "avatar" and "nickname", and starts
 * OtherPersionalActivity from the adapter's Context.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

/**
 * Does the same as ProductShareAvatarClickListener when the nickname is clicked.
 */
class ProductShareNicknameClickListener implements View.OnClickListener {

    final ProductShareAdapter.ProductShareViewHolder holder;

    ProductShareNicknameClickListener(ProductShareAdapter.ProductShareViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The Context comes from the adapter, not from the clicked view, so the activity starts
        // from whatever Context the adapter was built with.
        Intent intent = new Intent(holder.adapter.context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", holder.entity.userInfo.userId);
        bundle.putString("avatar", holder.entity.userInfo.avatar);
        bundle.putString("nickname", holder.entity.userInfo.nickName);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }

}
