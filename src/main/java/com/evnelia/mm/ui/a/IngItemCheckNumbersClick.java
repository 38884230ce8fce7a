/*
 * Click handler on the in-progress row's number view. It opens CheckAllBuyNumActivity with the
 * record's join id (as order_item_id), period code, period id and product title.
 */
package com.evnelia.mm.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.checkNumbers.CheckAllBuyNumActivity;

class IngItemCheckNumbersClick implements View.OnClickListener {
    IngItemCheckNumbersClick(BuyRecordIngItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads item.entity now, so it sees the record last bound to the row and needs one to be
        // bound.
        Intent i = new Intent(item.context, CheckAllBuyNumActivity.class);
        Bundle b = new Bundle();
        b.putInt("order_item_id",item.entity.userInfo.joinId);
        b.putInt("period_code",item.entity.periodInfo.periodCode);
        b.putInt("period_id",item.entity.periodInfo.periodId);
        b.putString("title",item.entity.productInfo.title);
        i.putExtras(b);
        item.context.startActivity(i);
    }

    final BuyRecordIngItem item;
}
