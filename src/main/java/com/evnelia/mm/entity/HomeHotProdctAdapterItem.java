/*
 * Defines the callbacks a home hot-product list item implements: a layout id, binding views from a
 * root, setting them up, and updating them from a list and a position.
 */
package com.evnelia.mm.entity;

import android.view.View;

import java.util.List;

public interface HomeHotProdctAdapterItem<T> {

    public int getLayoutResId();

    public void onBindViews(View root);

    public void onSetViews();

    /**
     * Receives the whole model list plus an index rather than a single element.
     */
    public void onUpdateViews(List<T> model, int position);


}
