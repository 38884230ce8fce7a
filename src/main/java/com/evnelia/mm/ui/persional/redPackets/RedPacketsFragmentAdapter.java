/*
 * Supplies the red packet tab pages: the unused fragment at position 0 and the used fragment at 1,
 * with the count and titles taken from the given array.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evnelia.mm.common.views.LoadingViewFragment;

public class RedPacketsFragmentAdapter extends FragmentStatePagerAdapter {
    private final String[] tabTitles;

    public RedPacketsFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.tabTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null, so the titles array should have no more
        // than two entries.
        LoadingViewFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new RedPacketsUntUsedFragment();
                break;
            case 1:
                fragment = new RedPacketsUsedFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
