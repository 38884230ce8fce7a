/*
 * Starts OtherPersionalActivity when a history row's avatar is tapped, using the adapter's
 * context.
 */
package com.evnelia.mm.ui.historyLottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

class OpenUserProfileListener implements View.OnClickListener{
    final HistoryListAdapter.HistoryItemHolder holder;
    OpenUserProfileListener(HistoryListAdapter.HistoryItemHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view){
        Intent intent = new Intent(holder.adapter.context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        // The id, avatar and nickname are copied from the entity's userInfo at tap time, so the
        // profile opens for the row the holder currently shows.
        bundle.putInt("id",holder.entity.userInfo.userId);
        bundle.putString("avatar",holder.entity.userInfo.avatar);
        bundle.putString("nickname",holder.entity.userInfo.nickName);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }
}
