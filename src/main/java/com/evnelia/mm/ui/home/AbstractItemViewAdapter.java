/*
 * Base list adapter that shows its items two to a row and passes each row's views to a holder
 * object. For a new row view, it asks the subclass for a holder through createItem and inflates
 * the holder's layout. It then stores the holder in the view's tag, and the holder finds its child
 * views and sets listeners once. When a view is reused, the holder is read back from the tag. Each
 * getView call then passes the whole list and the row position to the holder, which picks its own
 * items.
 */
package com.evnelia.mm.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvirel.common.adapter.ViewTypeManager;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.HomeHotProdctAdapterItem;

import java.util.List;

public abstract class AbstractItemViewAdapter<T> extends BaseAdapter {
    private List<T> items;
    private int viewTypeCount;
    private final boolean enabled = false;
    private LayoutInflater inflater;
    private ViewTypeManager viewTypeManager = new ViewTypeManager();
    private Object lastItemType;

    protected AbstractItemViewAdapter(final List<T> items, int viewTypeCount) {
        this.items = items;
        this.viewTypeCount = viewTypeCount;
    }

    protected AbstractItemViewAdapter(final List<T> items) {
        this(items, 1);
    }

    // Each row shows two items side by side.
    @Override
    public int getCount() {
        // An odd last item gets a row of its own, so 7 items give 4 rows.
        return (items.size() + 1) / 2;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @Deprecated
    public int getItemViewType(final int position) {
        // getView reads lastItemType, so the holder it creates depends on the most recent call to
        // this method.
        lastItemType = getItemType(items.get(position));
        return viewTypeManager.getViewType(lastItemType);
    }

    /**
     * Returns null unless a subclass overrides it, so by default every item gives the same key to
     * viewTypeManager.
     */
    public Object getItemType(final T item) {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (inflater == null) {
            // The inflater is created lazily from the first parent's context and reused for every
            // later row.
            inflater = LayoutInflater.from(parent.getContext());
        }

        HomeHotProdctAdapterItem<T> item;
        if (view == null) {
            item = createItem(lastItemType);
            // The view is inflated against the parent for its layout params but not attached,
            // since the list attaches it itself.
            view = inflater.inflate(item.getLayoutResId(), parent, false);
            view.setTag(R.id.tag_item, item);
            item.onBindViews(view);
            item.onSetViews();
        } else {
            item = (HomeHotProdctAdapterItem<T>) view.getTag(R.id.tag_item);
        }
        item.onUpdateViews(items, position);
        return view;
    }

    public abstract HomeHotProdctAdapterItem<T> createItem(Object type);
}
