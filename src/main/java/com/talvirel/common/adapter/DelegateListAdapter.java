/*
 * ListView adapter that delegates row views to ItemViewDelegates keyed per item, like the
 * RecyclerView version. getItemViewType stores the item's key and maps it to an int type. On a
 * fresh row, getView builds a delegate from that stored key, inflates its layout, keeps the
 * delegate in the view's tag and runs the one-time setup. A recycled row reuses the delegate from
 * its tag, and every call ends with onUpdateViews. The types handed out start at 0, so the count
 * passed to the constructor must exceed the highest type, as BaseAdapter requires.
 */
package com.talvirel.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnelia.mm.R;

import java.util.List;

public abstract class DelegateListAdapter<T> extends BaseAdapter {
    private final boolean stableIds;
    private List<T> items;
    private ViewTypeManager viewTypeManager = new ViewTypeManager();
    private Object lastViewTypeKey;
    private LayoutInflater inflater;
    private int viewTypeCount;

    protected DelegateListAdapter(List<T> items) {
        // One view type, enough when getViewTypeKey is not overridden.
        this(items, 1);
    }

    protected DelegateListAdapter(List<T> items, int viewTypeCount) {
        this.items = items;
        this.viewTypeCount = viewTypeCount;
        this.stableIds = false;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public T getItem(int i) {
        return items.get(i);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        lastViewTypeKey = getViewTypeKey(items.get(position));
        return viewTypeManager.getViewType(lastViewTypeKey);
    }

    public Object getViewTypeKey(T item) {
        return null;
    }

    public abstract ItemViewDelegate<T> createDelegate(Object viewTypeKey);

    @Override public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        // Created on first use, from the parent's context.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        ItemViewDelegate<T> delegate;
        if (view == null) {
            // Relies on getItemViewType having just stored the key for this position.
            delegate = createDelegate(lastViewTypeKey);
            view = inflater.inflate(delegate.getLayoutResId(), viewGroup, false);
            // The delegate travels with the view so a recycled view can be refreshed without a new
            // delegate.
            view.setTag(R.id.tag_item, delegate);
            delegate.onBindViews(view);
            delegate.onSetViews();
        } else {
            delegate = (ItemViewDelegate<T>) view.getTag(R.id.tag_item);
        }
        delegate.onUpdateViews(items.get(i), i);

        return view;
    }
}
