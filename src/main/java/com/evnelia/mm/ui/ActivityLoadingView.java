/*
 * Adapts a ToolBarLoadingViewActivity to StatusLayout: the layout's success view is the activity's
 * content view, and its load step is handed back to the activity's bindLoadingView with this
 * layout.
 */
package com.evnelia.mm.ui;

import android.content.Context;
import android.view.View;

import com.evnelia.mm.common.views.StatusLayout;

class ActivityLoadingView extends StatusLayout
{
    ActivityLoadingView(ToolBarLoadingViewActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        initViews();
    }

    @Override
    protected View getSuccessView()
    {
        return activity.getContentView();
    }

    @Override
    protected void loadData(StatusLayout statusLayout) {
        activity.bindLoadingView(statusLayout);
    }

    private final ToolBarLoadingViewActivity activity;
}
