/*
 * Gson type token for List<AllShareListEntity>; ShareModel passes its getType() to the all-share
 * list request.
 */
package com.evnelia.mm.service.share;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.AllShareListEntity;

import java.util.List;

class AllShareListType extends TypeToken<List<AllShareListEntity>> {

    final ShareModel model;

    AllShareListType(ShareModel model) {
        this.model = model;
    }
}
