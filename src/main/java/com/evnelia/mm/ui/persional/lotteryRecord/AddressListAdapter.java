/*
 * Adapter for a list of swipeable address rows built on DelegateListAdapter, where createDelegate
 * returns a fresh AddressItemHolder for each row view. Within a holder, onBindViews finds the
 * child views and onSetViews attaches a swipe listener plus delete and select click listeners.
 * onUpdateViews stores the entity and position, then fills the texts and check state. The
 * listeners only post EventBus events, so subscribers decide what delete and select do. Every
 * holder shares the adapter's openRows list, which lets a row that starts opening close the rows
 * already open.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.MySelectView;
import com.evnelia.mm.entity.AddressListEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter<T> extends DelegateListAdapter<AddressListEntity> {

    private final Context context;
    /**
     * There is one list per adapter, not one per row. AddressSwipeListener adds a row when it
     * opens and removes it when it closes. When another row starts opening, it closes every listed
     * row and empties the list.
     */
    private final List<SwipeLayout> openRows = new ArrayList<SwipeLayout>();

    protected AddressListAdapter(List<AddressListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<AddressListEntity> createDelegate(Object o) {
        return new AddressItemHolder();
    }

    class AddressItemHolder implements ItemViewDelegate<AddressListEntity> {

        /**
         * The click listeners read both fields when the click happens, so a recycled row reports
         * the entity and position it was last bound to.
         */
        AddressListEntity address;
        int position;
        private View itemView;
        private LinearLayout bottomWrapper;
        private TextView nameView, mobileView, addressView;
        private MySelectView selectView;
        private View contentLayout;
        SwipeLayout swipeLayout;
        private SwipeLayout.SwipeListener swipeListener;
        private final String TAG = getClass().getSimpleName();

        /**
         * Open rows as tracked by the rows' swipe listeners: one list for the whole adapter, so
         * opening a row closes the others.
         */
        public List<SwipeLayout> openLayouts = openRows;

        @Override
        public void onUpdateViews(AddressListEntity entity, int position) {
            bindData(entity, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_confirm_address_list_item;
        }

        @Override
        public void onBindViews(View view) {
            itemView = view;
            // The item layout's root view must be a SwipeLayout, otherwise this cast throws
            // ClassCastException.
            swipeLayout = (SwipeLayout) view;
            bottomWrapper = (LinearLayout) swipeLayout.findViewById(R.id.bottom_wrapper);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            contentLayout = view.findViewById(R.id.ll_item);
            nameView = (TextView) view.findViewById(R.id.nickname);
            mobileView = (TextView) view.findViewById(R.id.mobile);
            addressView = (TextView) view.findViewById(R.id.address);
            selectView = (MySelectView) view.findViewById(R.id.select);
        }

        @Override
        public void onSetViews() {
            // The swipe listener is created once per holder and reused if onSetViews runs again.
            if (null == swipeListener) {
                swipeListener = new AddressSwipeListener(this);
            }
            swipeLayout.addSwipeListener(swipeListener);
            bottomWrapper.setOnClickListener(new AddressDeleteClickListener(this));
            selectView.setOnClickListener(new AddressSelectClickListener(this));
        }

        public void bindData(AddressListEntity entity, int position) {
            this.address = entity;
            this.position = position;

            nameView.setText(address.to);
            mobileView.setText(address.mobile);
            addressView.setText(address.address);

            selectView.setChecked(entity.isSelect);
        }

    }
}
