/*
 * Menu-grid adapter for PersionalActivity that also holds the activity; click handling still
 * reaches the screen through the passed context.
 */
package com.evnelia.mm.ui.persional;

import android.content.Context;

import com.evnelia.mm.entity.PersionalIconItem;

import java.util.List;

class PersionalMenuAdapter extends PersionalGridAdaper<PersionalIconItem> {
    final PersionalActivity activity;
    PersionalMenuAdapter( PersionalActivity activity, List<PersionalIconItem> data, Context context) {
    	super(data,context);
		this.activity=activity;
	}
}
