/*
 * Subclass of the share list adapter that also holds the owning activity; the activity builds it
 * on the first page of results.
 */
package com.evnelia.mm.ui.share;

import android.content.Context;

import com.evnelia.mm.entity.AllShareListEntity;

import java.util.List;

class AllShareRecordAdapter
        extends AllShareListAdapter<AllShareListEntity> {
    final AllShareRecordActivity activity;

    AllShareRecordAdapter(AllShareRecordActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }
}
