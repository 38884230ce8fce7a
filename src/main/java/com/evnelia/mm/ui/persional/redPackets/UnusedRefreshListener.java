/*
 * Handles a pull-to-refresh on the unused-envelopes list. The loading header's last-updated label
 * is set to the current date and time in abbreviated form, and then a new envelope fetch starts
 * for the fragment's current page and user.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class UnusedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RedPacketsUntUsedFragment fragment;

    UnusedRefreshListener(RedPacketsUntUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView){
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Reads page and user.id without changing them, so the fragment must have a user before a
        // refresh; the returned call handle replaces the fragment's request field.
        fragment.request = fragment.service.fetchRedEnvelopes(fragment.page, fragment.user.id);
    }
}
