/*
 * Shows home icon entries in a grid, one HomeIconItem per cell, built through DelegateListAdapter.
 * Each item binds its ImageView and TextView with ButterKnife in onBindViews and attaches a
 * HomeIconClickListener in onSetViews. It sets the icon resource and title whenever a cell is
 * shown.
 */
package com.evnelia.mm.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.HomeIconEntity;

import java.util.List;

public class HomeIconGridAdaper<T> extends DelegateListAdapter<HomeIconEntity> {

    final Context context;

    protected HomeIconGridAdaper(List<HomeIconEntity> data,Context context){
        super(data);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<HomeIconEntity> createDelegate(Object item){
        return new HomeIconItem();
    }


     public class HomeIconItem implements ItemViewDelegate {

        final HomeIconGridAdaper<T> adapter = HomeIconGridAdaper.this;

        @Bind(R.id.home_icon)
        ImageView home_icon;
        @Bind(R.id.title)
        TextView title;

        private View rootView;
        /**
         * Updated by bindData so the item knows which cell it currently shows.
         */
        int position;

        @Override
        public void onUpdateViews(Object item, int position){
                bindData((HomeIconEntity)item, position);   //绑定数据
        }

        @Override
        public int getLayoutResId(){
            return R.layout.fragment_home_icon_grid_item;
        }

        @Override
        public void onBindViews(View rootView) {
            this.rootView = rootView;
            // Fills the @Bind fields from rootView; it must run before bindData touches home_icon
            // or title.
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void onSetViews(){
            rootView.setOnClickListener(new HomeIconClickListener(this));    //设置监听器
        }

        public void bindData(HomeIconEntity data, int position){
                this.position = position;
                // iconId must be a drawable resource id, since setImageResource loads it as one.
                home_icon.setImageResource(data.iconId);
                title.setText(data.iconTitle);
        }




    }

}
