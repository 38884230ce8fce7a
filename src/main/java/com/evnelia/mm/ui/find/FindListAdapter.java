/*
 * Find list adapter bound to FindActivity, passing the items and context to FindAdapter for all
 * rendering and click handling.
 */
package com.evnelia.mm.ui.find;

import android.content.Context;

import com.evnelia.mm.entity.FindListEntity;

import java.util.List;

class FindListAdapter extends FindAdapter<FindListEntity> {

    final FindActivity activity;

    FindListAdapter(FindActivity activity, List<FindListEntity> items,
                           Context context) {
        super(items,context);
        this.activity = activity;
    }

}
