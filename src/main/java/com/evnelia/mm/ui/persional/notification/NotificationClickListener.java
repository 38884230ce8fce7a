/*
 * Opens the clicked notification's url in the in-app web activity, adding the app's version name
 * as a query parameter and passing the title.
 */
package com.evnelia.mm.ui.persional.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvirel.common.utils.AppVersionUtils;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;

class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter.NotificationViewHolder holder;

    NotificationClickListener(NotificationAdapter.NotificationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, ActivitiesWebViewActivity.class);
        Bundle data = new Bundle();
        String versionName = AppVersionUtils.getVersionName(holder.adapter.context);
        // A url that already has a query string takes the version as one more parameter.
        data.putString("url", holder.entity.url + (holder.entity.url.contains("?") ? "&" : "?") + "version=" + versionName);
        // A null or empty title is sent as an empty string.
        data.putString("title", TextUtils.isEmpty(holder.entity.title) ? "" : holder.entity.title);
        intent.putExtras(data);
        holder.adapter.context.startActivity(intent);
    }
}
