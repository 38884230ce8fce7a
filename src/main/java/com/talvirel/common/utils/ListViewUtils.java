package com.talvirel.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * For a ListView inside a ScrollView, which would otherwise show only about one row.
 */
public class ListViewUtils {

    /**
     * Measures every row of the adapter and sets the list's height to hold them all, with the
     * dividers and the list's padding. Does nothing without an adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rowWidth = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        // Before the first layout the width is 0. Rows are then measured without a width limit, so
        // wrapped text can come out shorter than it lays out.
        int widthSpec = rowWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(rowWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            // No convertView is passed, so a new row is inflated for every position.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, heightSpec);
            height += row.getMeasuredHeight();
        }
        if (count > 1) {
            // n rows have n - 1 dividers: three 100px rows with 2px dividers give 304.
            height += listView.getDividerHeight() * (count - 1);
        }
        // The list must already have layout params, which it gets once it is attached to a parent.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    public static void fixListViewHeight(ListView listView) {
        setListViewHeightBasedOnChildren(listView);
    }
}
