/*
 * RecyclerView adapter that hands view creation and binding for each item to an ItemViewDelegate
 * chosen by a per-item key. getItemViewType turns the item's key into an int type through
 * ViewTypeManager and stores the key. onCreateViewHolder then builds a delegate from that stored
 * key, so it depends on getItemViewType having just run for the position being created. Each
 * holder inflates its delegate's layout and runs onBindViews and onSetViews once, and
 * onBindViewHolder calls onUpdateViews on every bind.
 */
package com.talvirel.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter {
    private final boolean stableIds;
    private List<T> items;
    /**
     * One manager per adapter, so type numbers start at 0 for each adapter.
     */
    private ViewTypeManager viewTypeManager = new ViewTypeManager();
    private Object lastViewTypeKey;

    protected CommonRcvAdapter(List<T> items) {
        this.items = items;
        this.stableIds = false;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list reference and redraws all rows, not just the changed ones.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes whenever items before it are inserted
        // or removed.
        return i;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        // Stores the key for the onCreateViewHolder call that follows.
        lastViewTypeKey = getViewTypeKey(items.get(position));
        return viewTypeManager.getViewType(lastViewTypeKey);
    }

    public Object getViewTypeKey(T item) {
        // With this default every item has the null key, so every row shares type 0 and one
        // delegate kind.
        return null;
    }

    public abstract ItemViewDelegate<T> createDelegate(Object viewTypeKey);

    // Uses the key stored by the preceding getItemViewType call
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(viewGroup.getContext(), viewGroup, createDelegate(lastViewTypeKey));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
        ((ItemViewHolder) viewHolder).getDelegate().onUpdateViews(items.get(i), i);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public boolean initialized = true;
        private ItemViewDelegate<T> delegate;

        protected ItemViewHolder(Context context, ViewGroup parent, ItemViewDelegate<T> delegate) {
            // Inflated with attachToRoot false so RecyclerView can add the row itself.
            super(LayoutInflater.from(context).inflate(delegate.getLayoutResId(), parent, false));
            this.delegate = delegate;
            this.delegate.onBindViews(itemView);
            this.delegate.onSetViews();
        }

        protected ItemViewDelegate<T> getDelegate() {
            return delegate;
        }
    }
}
