/*
 * Contract for one row kind: its layout, one-time view setup, and per-item refresh.
 */
package com.talvirel.common.adapter;

import android.view.View;

public interface ItemViewDelegate<T> {

    int getLayoutResId();

    void onBindViews(View rootView);

    void onSetViews();

    void onUpdateViews(T item, int position);
}
