/*
 * Opens OtherPersionalActivity for the author of the row whose holder was passed in. The user's
 * id, avatar and nickname go in as extras, and the adapter's Context starts the activity.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

class ProductShareAvatarClickListener implements View.OnClickListener {

    final ProductShareAdapter.ProductShareViewHolder holder;
    ProductShareAvatarClickListener(ProductShareAdapter.ProductShareViewHolder holder){
        this.holder = holder;
    }

    /**
     * The extras are the same as in ProductShareNicknameClickListener; both targets must keep the same keys.
     */
    @Override
    public void onClick(View v) {
        // The holder's entity is read at click time, not at construction, so the click reflects
        // the record currently bound to that row.
        Intent intent = new Intent(holder.adapter.context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", holder.entity.userInfo.userId);
        bundle.putString("avatar", holder.entity.userInfo.avatar);
        bundle.putString("nickname", holder.entity.userInfo.nickName);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }

}
