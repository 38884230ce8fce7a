package com.evnelia.mm.service.activity;

import com.evnelia.mm.entity.ActivityAllUserJoinHistoryEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class AllUserJoinHistoryCallback extends com.google.gson.reflect.TypeToken<List<ActivityAllUserJoinHistoryEntity>> {

    final ActivityService owner;

    AllUserJoinHistoryCallback(ActivityService owner) {
        this.owner = owner;
    }
}
