/*
 * Stand-in for the pull-to-refresh library's PullToRefreshGridView (not served here): holds a
 * GridView built from the same XML attributes (numColumns and the like reach it), with the id
 * android.R.id.list so the id given in XML stays with this view alone.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The library gives its grid the id R.id.gridview; this stub uses android.R.id.list
        // instead.
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
