/*
 * Shows the second tab bar while the list is scrolled past its first two items, and hides it
 * otherwise.
 */
package com.evnelia.mm.ui.home;

import android.view.View;
import android.widget.AbsListView;

class TabBarScrollListener implements AbsListView.OnScrollListener{
    final HomeActivity activity;

    TabBarScrollListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // The threshold of 2 matches the two headers HomeActivity adds. Each time the bar is
        // revealed, selectTabSilently aligns it with tabIndex.
        if(firstVisibleItem < 2){
            if (activity.tabBarContainer.getVisibility() == View.VISIBLE){
                activity.tabBarContainer.setVisibility(View.GONE);
            }
        }else {
            if (activity.tabBarContainer.getVisibility() == View.GONE) {
                activity.tabBarContainer.setVisibility(View.VISIBLE);
                activity.hiddenTabBar.selectTabSilently(activity.tabIndex);
            }
        }
    }
}
