package com.evnelia.mm.service.activity;

import com.evnelia.mm.entity.ActivityJoinHistoryEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class JoinHistoryCallback extends com.a.a.c.a_2<List<ActivityJoinHistoryEntity>> {

    final ActivityService owner;

    JoinHistoryCallback(ActivityService owner) {
        this.owner = owner;
    }
}
