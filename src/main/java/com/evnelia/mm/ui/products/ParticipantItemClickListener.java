/*
 * Opens another user's profile screen when a participant row is tapped. It reads the entity bound
 * to the row's holder at click time, so a recycled row opens whoever it currently shows.
 */
package com.evnelia.mm.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

class ParticipantItemClickListener implements View.OnClickListener {
    final ParticipantsAdapter.ParticipantViewHolder holder;

    ParticipantItemClickListener(ParticipantsAdapter.ParticipantViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent otherIntent = new Intent(holder.getAdapter().context, OtherPersionalActivity.class);
        Bundle bundle = new Bundle();
        // userInfo must be non-null. The id, avatar and nickname go under the keys "id", "avatar"
        // and "nickname".
        bundle.putInt("id", holder.entity.userInfo.userId);
        bundle.putString("avatar", holder.entity.userInfo.avatar);
        bundle.putString("nickname", holder.entity.userInfo.nickName);
        otherIntent.putExtras(bundle);
        holder.getAdapter().context.startActivity(otherIntent);
    }
}
