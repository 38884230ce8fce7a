/*
 * Base fragment whose onCreateView passes straight to the subclass's createView. showToast uses
 * getActivity() as its context, so call it only while the fragment is attached.
 */
package com.evnelia.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvirel.common.base.BaseFragment;

/**
 * Fragment base of the app: subclasses build their view in createView.
 */
public abstract class MyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
