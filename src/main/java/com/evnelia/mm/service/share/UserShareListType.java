/*
 * Gson type token for List<UserShareListEntity>; ShareModel passes its getType() to the user share
 * list request.
 */
package com.evnelia.mm.service.share;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.UserShareListEntity;

import java.util.List;

class UserShareListType extends TypeToken<List<UserShareListEntity>> {

    final ShareModel model;

    UserShareListType(ShareModel model) {
        this.model = model;
    }
}
