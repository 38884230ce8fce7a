/*
 * Opens a web-link banner's page in ActivitiesWebViewActivity when it is tapped, passing the url
 * and title as bundle extras.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvirel.common.utils.AppVersionUtils;
import com.evnelia.mm.entity.FocusPicListEntity;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;

class FocusPicLinkListener implements View.OnClickListener {

    final FocusPicPageBinder owner;
    final FocusPicListEntity entity;

    FocusPicLinkListener(FocusPicPageBinder owner, FocusPicListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.view.getContext(), ActivitiesWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The url is chickPath followed by "?version=" and the current app version string.
        bundle.putString("url", entity.chickPath + "?version=" + AppVersionUtils.getVersion(owner.view.getContext()));
        // A null or empty title is passed as an empty string, never as null.
        bundle.putString("title", TextUtils.isEmpty(entity.title) ? "" : entity.title);
        intent.putExtras(bundle);
        owner.view.getContext().startActivity(intent);
    }
}
