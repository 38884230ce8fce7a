package com.evnelia.mm.common.views;

import android.os.Parcel;
import android.view.View;

/**
 * Holds the page record and saved-state types used by LazyPagerItemComparator and
 * SavedStateCreator; there is no pager view built on them.
 */
final class LazyViewPager {

    /**
     * Never instantiated; it only holds the nested types.
     */
    private LazyViewPager() {
    }

    static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
    }

    /**
     * The superclass reads its own state from the parcel using the given loader.
     */
    static class SavedState extends View.BaseSavedState {
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
