/*
 * Opens ShareDetailActivity when a share row is tapped. It passes the share id as "id" and the
 * product title as "product_title", the extras that screen reads in bindLoadingView.
 */
package com.evnelia.mm.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShareItemClickListener implements View.OnClickListener{

    final AllShareListAdapter.AllShareItemHolder holder;

    ShareItemClickListener(AllShareListAdapter.AllShareItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.context,ShareDetailActivity.class);
        Bundle bundle = new Bundle();
        // Read at tap time from the holder's current entry.
        bundle.putInt("id",holder.entry.shareInfo.id);
        bundle.putString("product_title",holder.entry.title);
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
