/*
 * Adapts StatusLayout to a LoadingViewFragment, so the fragment supplies the success content and
 * does the loading.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.view.View;

/**
 * 把成功布局和加载交给 LoadingViewFragment
 */
class FragmentStatusLayout extends StatusLayout {
    final LoadingViewFragment fragment;

    FragmentStatusLayout(LoadingViewFragment loadingViewFragment, Context context) {
        super(context);
        fragment = loadingViewFragment;
        // initViews runs only after fragment is assigned, because it calls getSuccessView and
        // loadData, and both read that field.
        initViews();
    }

    @Override
    protected View getSuccessView() {
        return fragment.createContentView();
    }

    @Override
    protected void loadData(StatusLayout statusLayout) {
        fragment.onLoadingViewCreated(statusLayout);
    }
}
