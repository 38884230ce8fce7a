package com.evnelia.mm.ui.share;

import android.content.Context;

import com.evnelia.mm.entity.UserShareListEntity;

import java.util.List;

/**
 * Adds a reference to the owning activity; the nickname and avatar URL pass through to the parent.
 */
class UserShareRecordAdapter extends UserShareAdapter<UserShareListEntity> {

    final ShareRecordActivity activity;

    /**
     * data is a raw List, so element types are not checked at compile time.
     */
    UserShareRecordAdapter(ShareRecordActivity activity, List data, Context context, String nickname, String avatarUrl) {
        super(data, context, nickname, avatarUrl);
        this.activity = activity;
    }

}
