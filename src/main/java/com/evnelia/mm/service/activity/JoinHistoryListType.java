package com.evnelia.mm.service.activity;

import com.evnelia.mm.entity.ActivityJoinHistoryEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class JoinHistoryListType extends com.google.gson.reflect.TypeToken<List<ActivityJoinHistoryEntity>> {

    /**
     * Only stored; getType() returns the same type for any owner.
     */
    final ActivityService owner;

    JoinHistoryListType(ActivityService owner) {
        this.owner = owner;
    }
}
