package com.evnelia.mm.service.notification;

import com.evnelia.mm.entity.NotificationListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class NotificationListType extends com.google.gson.reflect.TypeToken<List<NotificationListEntity>> {

    /**
     * Only stored; getType() returns the same type for any owner passed.
     */
    final NotificationService owner;

    NotificationListType(NotificationService owner) {
        this.owner = owner;
    }
}
