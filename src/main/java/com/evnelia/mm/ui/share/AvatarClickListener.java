/*
 * A tap on a row's avatar opens OtherPersionalActivity for the entry's author, with the user id,
 * avatar and nickname passed under "id", "avatar" and "nickname".
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

class AvatarClickListener implements View.OnClickListener {

    final AllShareListAdapter.AllShareItemHolder holder;

    AvatarClickListener(AllShareListAdapter.AllShareItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        // holder.entry is read when the tap happens, so the profile matches the entry most
        // recently bound to this row.
        bundle.putInt("id",holder.entry.userInfo.userId);
        bundle.putString("avatar",holder.entry.userInfo.avatar);
        bundle.putString("nickname",holder.entry.userInfo.nickName);
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
