/*
 * Supplies the bill pages to the pager: position 0 is the expense page and position 1 the income
 * page. The page count and the tab titles both come from the titles array passed in.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evnelia.mm.common.views.LoadingViewFragment;

public class BillFlowFragmentAdaper extends FragmentStatePagerAdapter {
    private final String[] titles;
    public BillFlowFragmentAdaper(FragmentManager fm,final String[] titles) {
        super(fm);
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        LoadingViewFragment fragment=null;
        switch (position)
        {
            case  0:
                fragment=new ExpenseFragment();
                break;
            case  1:
                fragment=new IncomeFragment();
                break;
        }

        // Any position other than 0 or 1 returns null, so the titles array needs exactly two
        // entries.
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
