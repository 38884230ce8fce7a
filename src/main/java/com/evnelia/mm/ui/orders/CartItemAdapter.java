/*
 * Renders a list of CartItem rows through DelegateListAdapter, showing each item's title and
 * number. Each row gets a CartItemHolder that finds its two TextViews once in onBindViews and
 * refills them in onUpdateViews.
 */
package com.evnelia.mm.ui.orders;

import android.view.View;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.db.model.CartItem;

import java.util.List;

public class CartItemAdapter<T> extends DelegateListAdapter<CartItem> {
    protected CartItemAdapter(List<CartItem> cartItems) {
        super(cartItems);
    }

    @Override
    public ItemViewDelegate<CartItem> createDelegate(Object o) {
        return new CartItemHolder();
    }


    private class CartItemHolder implements ItemViewDelegate<CartItem> {

        private View rootView;
        private TextView titleView;
        private TextView countView;


        @Override
        public void onUpdateViews(CartItem data, int position) {
            bindItem(data, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_submit_orders_item;
        }

        @Override
        public void onBindViews(View itemView) {

            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            countView = (TextView) itemView.findViewById(R.id.remci);
        }

        @Override
        public void onSetViews() {

        }

        public void bindItem(CartItem item, int position) {
            // The number is turned into a String first, because passing an int to setText would be
            // read as a string resource id.
            countView.setText(item.getNumber() + "");
            titleView.setText(item.getTitle());
        }
    }
}
