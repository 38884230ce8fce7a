package com.evnelia.mm.service.activity;

import com.evnelia.mm.entity.ActivityAllUserJoinHistoryEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class AllUserJoinHistoryListType extends com.google.gson.reflect.TypeToken<List<ActivityAllUserJoinHistoryEntity>> {

    /**
     * Only stored here; getType(), which Gson parses with, does not depend on it.
     */
    final ActivityService owner;

    AllUserJoinHistoryListType(ActivityService owner) {
        this.owner = owner;
    }
}
