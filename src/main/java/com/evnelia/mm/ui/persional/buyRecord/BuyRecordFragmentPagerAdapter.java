/*
 * Supplies the record-list pages to the ViewPager; the page count and the tab titles both come
 * from the titles array passed in.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evnelia.mm.common.views.LoadingViewFragment;

public class BuyRecordFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    public BuyRecordFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentStatePagerAdapter calls this only when it has
        // no live fragment for the position, and then gives the new fragment any state saved for
        // that page.
        LoadingViewFragment fragment = null;

        switch (position) {

            case 0:
                fragment = new BuyRecordIngFragment();
                break;

            case 1:
                fragment = new BuyRecordOverFragment();
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Sets how many pages, and so how many tabs, exist.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
