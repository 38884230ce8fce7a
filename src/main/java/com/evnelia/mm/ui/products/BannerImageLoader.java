/*
 * Feeds the detail activity's auto-switching banner by loading the i-th entry of the activity's
 * imageUrls into the given view with the activity's imageOptions.
 */
package com.evnelia.mm.ui.products;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.common.views.AutoSwitchViewPager;

class BannerImageLoader implements AutoSwitchViewPager.ImageBinder {
    final ProductDetailActivity activity;

    BannerImageLoader(final ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void bindImage(ImageView imageView, int i) {
        // i must be a valid index into imageUrls, otherwise get throws.
        ImageLoader.getInstance().displayImage(activity.imageUrls.get(i), imageView, activity.imageOptions);
    }
}
