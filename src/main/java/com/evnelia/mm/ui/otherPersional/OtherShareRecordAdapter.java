/*
 * Reuses the user-share list adapter for another user's share records, passing list, context,
 * nickname and avatar to the superclass and also keeping the owning fragment.
 */
package com.evnelia.mm.ui.otherPersional;

import android.content.Context;

import com.evnelia.mm.entity.UserShareListEntity;
import com.evnelia.mm.ui.share.UserShareAdapter;

import java.util.List;

class OtherShareRecordAdapter extends UserShareAdapter<UserShareListEntity> {

	final OtherShareRecordFragment fragment;

	OtherShareRecordAdapter(OtherShareRecordFragment fragment,List<UserShareListEntity> list,Context context, String nickname, String avatar) {
		super(list,context, nickname, avatar);
		this.fragment=fragment;
	}

}
