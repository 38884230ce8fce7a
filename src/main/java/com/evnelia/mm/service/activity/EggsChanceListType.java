package com.evnelia.mm.service.activity;

import com.evnelia.mm.entity.GetEggsChanceTotalEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class EggsChanceListType extends com.google.gson.reflect.TypeToken<List<GetEggsChanceTotalEntity>> {

    /**
     * Only stored; the captured list type comes from the class declaration alone.
     */
    final ActivityService owner;

    EggsChanceListType(ActivityService owner) {
        this.owner = owner;
    }
}
