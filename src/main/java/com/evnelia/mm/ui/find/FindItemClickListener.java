/*
 * Handles taps on Find list rows by reading the entity bound to the holder at click time. Built-in
 * rows need a logged-in user; otherwise the login view is shown through the adapter's context.
 * Recharge and bind-mobile rows open their own activities. Every other row, including -1 once
 * logged in, opens ActivitiesWebViewActivity with the entity's url, title and id.
 */
package com.evnelia.mm.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvirel.common.utils.AppVersionUtils;
import com.evnelia.mm.MyActivity;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.user.PersionalBingOrChangeMobileActivity;

class FindItemClickListener implements View.OnClickListener {

    final FindAdapter.FindItemViewHolder holder;

    FindItemClickListener(FindAdapter.FindItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.entity.id==-1||holder.entity.id==-2||holder.entity.id==-3){
            // The login prompt casts the adapter's context to MyActivity, so any other Context
            // type throws ClassCastException here.
            if(!MyApplication.isLoggedIn()){
                ((MyActivity)holder.adapter.context).showLoginView();
                return;
            }
        }
        switch (holder.entity.id){
            case -2:
                Intent intent = new Intent(holder.adapter.context,TransactionRechargeActivity.class);
                holder.adapter.context.startActivity(intent);
                break;
            case -3:
                 intent = new Intent(holder.adapter.context,PersionalBingOrChangeMobileActivity.class);
                holder.adapter.context.startActivity(intent);
                break;
            default:
                intent = new Intent(holder.adapter.context, ActivitiesWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The app's version name is appended as a version query parameter, e.g. url
                // ".../promo" becomes ".../promo?version=" plus the name; a null or empty title is
                // sent as an empty string.
                bundle.putString("url", holder.entity.url + "?version=" + AppVersionUtils.getVersionName(holder.adapter.context));
                String title = TextUtils.isEmpty(holder.entity.title) ? "" : holder.entity.title;
                bundle.putString("title", title);
                bundle.putInt("id", holder.entity.id);
                intent.putExtras(bundle);
                holder.adapter.context.startActivity(intent);
        }
    }
}
