/*
 * Gson type token for a List of RedEnvelopeListEntity, which RedEnvelopeRepository uses when the
 * type argument is 1.
 */
package com.evnelia.mm.redenvelope;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.RedEnvelopeListEntity;

import java.util.List;

class RedEnvelopeListType extends TypeToken<List<RedEnvelopeListEntity>> {
    final RedEnvelopeRepository owner;

    RedEnvelopeListType(RedEnvelopeRepository owner) {
        this.owner = owner;
    }
}
