/*
 * Passes the icon list and context to HomeIconGridAdaper unchanged and keeps the owning
 * HomeIconView, which this class itself never reads.
 */
package com.evnelia.mm.common.views;

import android.content.Context;

import com.evnelia.mm.entity.HomeIconEntity;
import com.evnelia.mm.ui.home.HomeIconGridAdaper;

import java.util.List;

class HomeIconAdapter extends HomeIconGridAdaper<HomeIconEntity> {

    final HomeIconView view;

    HomeIconAdapter(HomeIconView view, List<HomeIconEntity> list, Context context) {
        super(list, context);
        this.view = view;
    }

}
