/*
 * Base for screens whose whole content is a single StatusLayout loading view, created on first use
 * and reused after that. If the reused view is still attached to an old parent, it is removed from
 * it before being returned, because a view can have only one parent and adding it again would
 * throw. The loading indicator is hidden when the screen is destroyed.
 */
package com.evnelia.mm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evnelia.mm.common.views.StatusLayout;

public abstract class ToolBarLoadingViewActivity extends ToolbarActivity {

    public StatusLayout loadingView;

    @Override
    protected View createContentView() {
        if (loadingView == null) {
            loadingView = new ActivityLoadingView(this, this);
        }
        else {
            ViewParent parent = loadingView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(loadingView);
            }
        }
        return loadingView;
    }

    @Override
    protected void loadContent() {

    }

    protected abstract void bindLoadingView(StatusLayout loadingView);

    protected abstract View getContentView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

}
