/*
 * Supplies address rows for a ListView through a delegate adapter. Each row is a swipe layout
 * whose bottom wrapper acts as a delete button. Swipe callbacks from all rows share the adapter's
 * openLayouts. A click on the bottom wrapper posts a DeleteAddressEvent for the row's current
 * item, which AddressActivity handles.
 */
package com.evnelia.mm.ui.persional.address;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.Event.DeleteAddressEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.AddressListEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is not used; the items are AddressListEntity in every case.
 */
public class AddressItemAdapter<T> extends DelegateListAdapter<AddressListEntity> {

    private final Context context;
    /**
     * Open rows of the whole list, so opening one row closes the others.
     */
    public List<SwipeLayout> openLayouts = new ArrayList<SwipeLayout>();

    protected AddressItemAdapter(List<AddressListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<AddressListEntity> createDelegate(Object viewType) {
        return new AddressItemHolder();
    }


    /**
     * One holder per row view; its swipe listener records open rows in the adapter's openLayouts.
     */
    private class AddressItemHolder implements ItemViewDelegate<AddressListEntity> {

        private final String tag = getClass().getSimpleName();
        private View itemView;
        SwipeLayout swipeLayout;
        private LinearLayout bottomWrapper;
        private View itemContent;


        private TextView nicknameView, mobileView, addressView;
        private SwipeLayout.SwipeListener swipeListener;
        private int position;
        AddressListEntity item;


        @Override
        public int getLayoutResId() {
            return R.layout.activity_address_list_item;
        }

        @Override
        public void onBindViews(View itemView) {
            this.itemView = itemView;
            // The row layout's root must be a SwipeLayout, since itemView is cast to it.
            swipeLayout = (SwipeLayout) itemView;
            bottomWrapper = (LinearLayout) swipeLayout.findViewById(R.id.bottom_wrapper);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            itemContent = itemView.findViewById(R.id.ll_item);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            mobileView = (TextView) itemView.findViewById(R.id.mobile);
            addressView = (TextView) itemView.findViewById(R.id.address);
        }

        @Override
        public void onSetViews() {
            // The listener is created once per holder and then added to the row's swipe layout.
            if (swipeListener == null) {
                swipeListener = new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        // Every recorded row is closed and the list emptied before this row opens,
                        // so a newly opened row replaces the previous one in openLayouts when
                        // onOpen runs.
                        for (SwipeLayout slayout : openLayouts) {
                            slayout.close();
                        }
                        openLayouts.clear();
                        Log.d("addSwipeListener", "onStartOpen");
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Adds the holder's own swipe layout, the same row whose open triggered
                        // this callback.
                        openLayouts.add(swipeLayout);
                        Log.d("addSwipeListener", "onOpen");
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        Log.d("addSwipeListener", "onClose");
                        // remove does nothing if onStartOpen already cleared the list.
                        openLayouts.remove(swipeLayout);
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                    }
                };
            }

            swipeLayout.addSwipeListener(swipeListener);
            bottomWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads item at click time, so once the row is rebound, the id is that of the
                    // newly bound address.
                    EventBus.getDefault().post(new DeleteAddressEvent(item.id));
                }
            });
        }

        @Override
        public void onUpdateViews(AddressListEntity o, int position) {
            bindData(o, position);
        }

        /**
         * Keeps item for the delete click and copies its to, mobile and address fields into the
         * three text views.
         */
        public void bindData(AddressListEntity item, int position) {
            this.item = item;
            this.position = position;
            nicknameView.setText(item.to);
            mobileView.setText(item.mobile);
            addressView.setText(item.address);
        }


    }
}
