/*
 * Keeps one status layout for the fragment's whole life: the first createView builds a
 * FragmentStatusLayout for this fragment, later calls reuse it, and onDestroyView hides its
 * loading state. Subclasses supply createContentView and onLoadingViewCreated.
 */
package com.evnelia.mm.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evnelia.mm.MyFragment;

public abstract class LoadingViewFragment extends MyFragment {

    public StatusLayout loadingView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (loadingView == null) {

            loadingView = new FragmentStatusLayout(LoadingViewFragment.this, getActivity());

        } else {
            // A view can have only one parent, so the kept layout is detached from its old
            // container before it is returned again.
            ViewParent p = loadingView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(loadingView);
            }

        }
        return loadingView;
    }

    protected abstract View createContentView();

    protected abstract void onLoadingViewCreated(StatusLayout view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingView != null)
            loadingView.hideLoading();
    }

}
