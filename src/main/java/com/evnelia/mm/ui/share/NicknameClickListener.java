/*
 * A tap on a row's nickname opens OtherPersionalActivity for that author, with the same "id",
 * "avatar" and "nickname" extras the avatar tap sends.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

class NicknameClickListener implements View.OnClickListener{

    final AllShareListAdapter.AllShareItemHolder holder;

    NicknameClickListener(AllShareListAdapter.AllShareItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        // The entry is taken from the holder at tap time, so it is the one this row currently
        // shows.
        bundle.putInt("id",holder.entry.userInfo.userId);
        bundle.putString("avatar",holder.entry.userInfo.avatar);
        bundle.putString("nickname",holder.entry.userInfo.nickName);
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
