/*
 * Forwards a tab chosen on the second tab bar to the in-list tabBar, whose listener is
 * HomeActivity.
 */
package com.evnelia.mm.ui.home;

import com.evnelia.mm.common.views.TabBar;

class TabSwitchListener implements TabBar.TabSelectedListener{
    final HomeActivity activity;

    TabSwitchListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index){
        activity.tabBar.selectTab(index);
    }
}
