/*
 * Orders LazyViewPager items by ascending position; for example, positions 2 and 5 compare as -3,
 * so 2 sorts first.
 */
package com.evnelia.mm.common.views;

import java.util.Comparator;

final class LazyPagerItemComparator implements Comparator<LazyViewPager.ItemInfo> {
    @Override
    public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {
        return compareOrder(lhs, rhs);
    }

    public int compareOrder(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
