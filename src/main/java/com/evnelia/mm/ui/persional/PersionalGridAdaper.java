/*
 * List adapter for the personal menu in which every cell uses the same PersionalGridItem delegate.
 * The delegate binds a cell layout and shows the item's icon and title, and it attaches a
 * GridItemClickListener that later reads the cell's position and this adapter's context.
 * onSetViews uses the root view stored by onBindViews, so binding must happen first, and
 * onUpdateViews refreshes the cell for each position.
 */
package com.evnelia.mm.ui.persional;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;

import java.util.List;

/**
 * The type parameter T is never used; items are always PersionalIconItem entities.
 */
public class PersionalGridAdaper<T> extends DelegateListAdapter<com.evnelia.mm.entity.PersionalIconItem> {

    /**
     * Used by GridItemClickListener to start activities, and cast to MyActivity to show the login
     * view.
     */
    final Context context;

    protected PersionalGridAdaper(List<com.evnelia.mm.entity.PersionalIconItem> data, Context context) {
        super(data);
        this.context=context;
    }

    @Override
    public ItemViewDelegate<com.evnelia.mm.entity.PersionalIconItem> createDelegate(Object viewType) {
            return new PersionalGridItem();
    }

    public class PersionalGridItem implements ItemViewDelegate{

                // enclosing adapter, used by the item's click listener
                final PersionalGridAdaper<?> adapter = PersionalGridAdaper.this;

                @Bind(R.id.persional_icon)
                ImageView persional_icon;
                @Bind(R.id.title)
                TextView title;
                private View rootView;

                /**
                 * Updated on every bind, so a recycled cell's listener follows the item it
                 * currently shows.
                 */
                int position;

                public void bindItem(com.evnelia.mm.entity.PersionalIconItem item,int position) {
                    this.position=position;
                    persional_icon.setImageResource(item.iconId);
                    title.setText(item.iconTitle);
                }

                @Override
                public void onUpdateViews(Object o, int position) {
                    // The untyped item is cast to PersionalIconItem, the only element type this
                    // adapter holds.
                    bindItem((com.evnelia.mm.entity.PersionalIconItem) o,position);
                }

                @Override
                public int getLayoutResId() {
                    return R.layout.fragment_personal_grid_item;
                }

                @Override
                public void onBindViews(View root) {
                    rootView = root;
                    // Stores the root before binding because onSetViews attaches its click
                    // listener to it.
                    ButterKnife.bind(this, root);
                }

                @Override
                public void onSetViews() {
                    // Creates one listener per cell; it keeps a reference to this delegate rather
                    // than a copied position.
                    rootView.setOnClickListener(new GridItemClickListener(this));
                }


    }


}
