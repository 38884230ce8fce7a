/*
 * Picks a row view for each record from the numeric status of its period. getViewTypeKey turns the
 * status string into an Integer key, and createDelegate maps that key to the item view for status
 * 0, 1 or 2. The subclasses here all pass 3 as viewTypeCount, one for each of those statuses.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import android.content.Context;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.ui.a.BuyRecordCountDownItem;
import com.evnelia.mm.ui.a.BuyRecordIngItem;
import com.evnelia.mm.ui.a.BuyRecordOverItem;

import java.util.List;

public class BuyRecordListAdapter<B> extends DelegateListAdapter<BuyRecordListEntity> {

    /**
     * Kept only to build the row delegates; userId goes to the finished-status row alone.
     */
    private final Context context;
    private final int itemType;
    private final int userId;

    protected BuyRecordListAdapter(List<BuyRecordListEntity> items, int viewTypeCount, Context context,
                                   int itemType, int userId) {
        super(items, viewTypeCount);
        this.context = context;
        this.itemType = itemType;
        this.userId = userId;
    }

    @Override
    public Object getViewTypeKey(BuyRecordListEntity item) {
        // Every item needs a non-null periodInfo with a numeric status, since Integer.parseInt
        // throws otherwise. For example, status "1" gives key 1, which maps to a
        // BuyRecordCountDownItem.
        return Integer.parseInt(item.periodInfo.status);
    }

    @Override
    public ItemViewDelegate<BuyRecordListEntity> createDelegate(Object status) {
        return createDelegateForStatus(status);
    }

    private ItemViewDelegate<BuyRecordListEntity> createDelegateForStatus(Object status) {
        ItemViewDelegate<BuyRecordListEntity> delegate = null;

        // status is the boxed Integer from getViewTypeKey. A status other than 0, 1 or 2 yields a
        // null delegate.
        switch ((int) status) {

            case 0:         //进行中
                delegate = new BuyRecordIngItem(context, itemType);
                break;
            case 1:         //倒计时
                delegate = new BuyRecordCountDownItem(context, itemType);
                break;
            case 2:         //结束
                // Only the finished item also takes the user id.
                delegate = new BuyRecordOverItem(context, itemType, userId);
                break;
        }

        return delegate;
    }
}
