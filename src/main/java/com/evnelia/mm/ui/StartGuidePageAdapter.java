/*
 * Feeds a ViewPager from a prebuilt list of page views, adding a page's view to the pager when the
 * page is created and removing it when the page is destroyed.
 */
package com.evnelia.mm.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager over the fixed list of views it is given; the count is 0 while the list is null.
 */
public class StartGuidePageAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    public StartGuidePageAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews != null ? pageViews.size() : 0;
    }

    /**
     * Returns the view itself as the page key, which isViewFromObject matches by identity; the
     * view is inserted at child index 0 of the pager.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }
}
