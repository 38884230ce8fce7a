/*
 * Gson type token for a List of RedEnvelopeListEntity, which RedEnvelopeRepository uses for the
 * unused-list request when the type argument is 0.
 */
package com.evnelia.mm.redenvelope;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.RedEnvelopeListEntity;

import java.util.List;

class UnusedRedEnvelopeListType extends TypeToken<List<RedEnvelopeListEntity>> {
    final RedEnvelopeRepository owner;

    UnusedRedEnvelopeListType(RedEnvelopeRepository owner) {
        this.owner = owner;
    }
}
