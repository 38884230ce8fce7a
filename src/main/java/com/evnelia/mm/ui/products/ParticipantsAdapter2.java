package com.evnelia.mm.ui.products;

import android.content.Context;

import com.evnelia.mm.entity.PeriodParticipantsListEntity;

import java.util.List;

/**
 * Participants adapter that also keeps a reference to the owning detail activity.
 */
class ParticipantsAdapter2 extends ParticipantsAdapter<PeriodParticipantsListEntity> {
    final ProductDetailActivity activity;

    ParticipantsAdapter2(final ProductDetailActivity productDetailActivity, List<PeriodParticipantsListEntity> data, Context context) {
        super(data, context);
        this.activity = productDetailActivity;
    }
}
