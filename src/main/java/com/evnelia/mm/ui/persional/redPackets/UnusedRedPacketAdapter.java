/*
 * Passes the rows and context up to RedPacketsAdapter and keeps a final reference to the
 * unused-envelopes fragment that owns this list.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.content.Context;

import com.evnelia.mm.entity.RedEnvelopeListEntity;

import java.util.List;

class UnusedRedPacketAdapter extends RedPacketsAdapter<RedEnvelopeListEntity> {
    final RedPacketsUntUsedFragment fragment;

    UnusedRedPacketAdapter(RedPacketsUntUsedFragment fragment, List list, Context context) {
        super(list, context);
        this.fragment = fragment;
    }
}
