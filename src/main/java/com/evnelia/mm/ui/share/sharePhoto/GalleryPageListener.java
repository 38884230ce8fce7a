package com.evnelia.mm.ui.share.sharePhoto;

import android.support.v4.view.ViewPager;

/**
 * Keeps GalleryActivity.currentIndex equal to the visible page, which is used by deletePhoto.
 */
class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;

    GalleryPageListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
