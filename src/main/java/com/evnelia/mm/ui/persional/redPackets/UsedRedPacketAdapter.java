/*
 * Specializes RedPacketAdapter for the used-envelopes fragment, forwarding rows and context to the
 * shared row binding and keeping a final reference to that fragment.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.content.Context;

import com.evnelia.mm.entity.RedEnvelopeListEntity;

import java.util.List;

class UsedRedPacketAdapter extends RedPacketAdapter<RedEnvelopeListEntity> {
    final RedPacketsUsedFragment fragment;

    UsedRedPacketAdapter(RedPacketsUsedFragment fragment, List list, Context context)
    {
        super(list, context);
        this.fragment = fragment;
    }
}
