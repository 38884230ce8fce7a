/*
 * Handles a pull-to-refresh on the used-envelopes list. It stamps the loading header with the
 * current date and time, then starts an envelope fetch for the fragment's current page and user.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class UsedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RedPacketsUsedFragment fragment;

    UsedRefreshListener(RedPacketsUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView){
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // page is only read here, not advanced; the fragment's user must already be set, and the
        // new call handle overwrites the fragment's request field.
        fragment.request = fragment.service.fetchRedEnvelopes(fragment.page, fragment.user.id);
    }

}
