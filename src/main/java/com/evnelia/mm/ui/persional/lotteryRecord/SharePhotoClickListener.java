/*
 * Opens the photo sharing screen for a lottery record row, passing its period id, product id, the
 * current user's id and a virtual-product flag as extras.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.MyApplication;
import com.evnelia.mm.ui.share.sharePhoto.SharePhotoActivity;

class SharePhotoClickListener implements View.OnClickListener {
    final LotteryRecordBaseAdapter.LotteryRecordItemHolder holder;

    SharePhotoClickListener(LotteryRecordBaseAdapter.LotteryRecordItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent goToSharePhoto = new Intent(holder.adapter.context, SharePhotoActivity.class);
        Bundle data = new Bundle();
        data.putInt("period_id", holder.entity.lotteryInfo.periodId);
        data.putInt("product_id", holder.entity.productInfo.id);
        // Needs a logged-in user; a null current user makes this line throw NullPointerException.
        data.putInt("user_id", MyApplication.getCurrentUser().id);
        // The flag is true for any isVirtual value other than "0", e.g. "1" gives true and "0"
        // gives false; isVirtual must be non-null.
        data.putBoolean("is_virtual", !holder.entity.productInfo.isVirtual.equals("0"));
        goToSharePhoto.putExtras(data);
        holder.adapter.context.startActivity(goToSharePhoto);
    }
}
