package com.evnelia.mm.service.version;

import com.evnelia.mm.entity.FindListEntity;

import java.util.List;

// Captures the generic list type used to parse the response.
class FindListCallback extends com.google.gson.reflect.TypeToken<List<FindListEntity>> {

    final VersionService owner;

    FindListCallback(VersionService owner) {
        this.owner = owner;
    }
}
