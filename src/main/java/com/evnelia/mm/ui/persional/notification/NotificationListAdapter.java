/*
 * Extends NotificationAdapter only to keep a reference to the NotificationActivity that creates
 * it; all row behavior is inherited.
 */
package com.evnelia.mm.ui.persional.notification;

import android.content.Context;

import com.evnelia.mm.entity.NotificationListEntity;

import java.util.List;

class NotificationListAdapter extends NotificationAdapter<NotificationListEntity> {
    final NotificationActivity activity;

    NotificationListAdapter(NotificationActivity activity, List items, Context context) {
        super(items, context);
        this.activity = activity;
    }
}
