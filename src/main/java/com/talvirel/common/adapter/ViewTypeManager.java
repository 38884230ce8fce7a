/*
 * Maps keys to int types in first-seen order (0, 1, 2…), matching keys by identity, since
 * SparseArray.indexOfValue compares with ==.
 */
package com.talvirel.common.adapter;

import android.util.SparseArray;

public class ViewTypeManager {
    private SparseArray<Object> viewTypes = new SparseArray<>();

    public int getViewType(Object viewTypeKey) {
        int type = viewTypes.indexOfValue(viewTypeKey);
        if (type == -1) {
            type = viewTypes.size();
            viewTypes.put(type, viewTypeKey);
        }
        return type;
    }
}
