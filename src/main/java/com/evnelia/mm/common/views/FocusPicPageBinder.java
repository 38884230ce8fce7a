/*
 * Fills each page image of the auto-switching pager from the HomeFocusPicView's banner list and
 * attaches a tap action chosen by the banner's type.
 */
package com.evnelia.mm.common.views;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.entity.FocusPicListEntity;
import com.evnelia.mm.utils.NullSafeStrings;

class FocusPicPageBinder implements AutoSwitchViewPager.ImageBinder {

    final HomeFocusPicView view;

    FocusPicPageBinder(HomeFocusPicView view) {
        this.view = view;
    }

    @Override
    public void bindImage(ImageView imageView, int position) {
        // position indexes view.focusPics directly, so the pager must not request a page beyond
        // the current list size.
        FocusPicListEntity entity = view.focusPics.get(position);
        ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(entity.imgUrl), imageView, view.imageOptions);
        // 1: web link, 2: product detail
        switch (entity.type){
            case 1:
                imageView.setOnClickListener(new FocusPicLinkListener(this, entity));
                break;
            case 2:
                imageView.setOnClickListener(new ProductRefreshListener(this, entity));
                break;
            // Any other type leaves the image without a new click listener.
            default:
                break;
        }
    }

}
