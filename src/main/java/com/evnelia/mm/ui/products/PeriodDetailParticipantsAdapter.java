package com.evnelia.mm.ui.products;

import android.content.Context;

import com.evnelia.mm.entity.PeriodParticipantsListEntity;

import java.util.List;

/**
 * Participants adapter that also keeps a reference to the owning detail activity. Used when the
 * list is first built from a PeriodDetailEvent.
 */
class PeriodDetailParticipantsAdapter extends ParticipantsAdapter<PeriodParticipantsListEntity> {
    final ProductDetailActivity activity;

    /**
     * The list data and context go to ParticipantsAdapter; only the activity reference is kept
     * here.
     */
    PeriodDetailParticipantsAdapter(final ProductDetailActivity productDetailActivity, List<PeriodParticipantsListEntity> data, Context context) {
        super(data, context);
        this.activity = productDetailActivity;
    }
}
