package com.evnelia.mm.service.version;

import com.evnelia.mm.entity.FindListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class FindListType extends com.google.gson.reflect.TypeToken<List<FindListEntity>> {

    final VersionService owner;

    /**
     * Only stored; getType() does not depend on owner.
     */
    FindListType(VersionService owner) {
        this.owner = owner;
    }
}
