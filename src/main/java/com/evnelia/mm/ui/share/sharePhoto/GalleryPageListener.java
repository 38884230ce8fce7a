/*
 * Page-change listener for the preview pager that stores the selected page index in the activity's
 * currentIndex, which deletion reads; scroll callbacks are ignored.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;

    GalleryPageListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
