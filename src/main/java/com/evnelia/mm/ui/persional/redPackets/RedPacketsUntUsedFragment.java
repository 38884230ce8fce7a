/*
 * Lists the user's unused red envelopes in a pull-to-refresh list, requesting them through the red
 * envelope repository and taking results from RedEnvelopeUntUsedListEvent posts on the EventBus.
 * The first request goes out once the loading view exists, using the current user's id. Later
 * refreshes go through UnusedRefreshListener, which is given this fragment. Each successful
 * response replaces the whole list, and request keeps the latest call so onDestroy can cancel it.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.Event.RedEnvelopeUntUsedListEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.RedEnvelopeListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.redenvelope.RedEnvelopeRepository;
import com.evnelia.mm.redenvelope.RedEnvelopeService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RedPacketsUntUsedFragment extends LoadingViewFragment {

    private PullToRefreshListView refreshView;
    private ListView listView;
    private RedPacketsAdapter<RedEnvelopeListEntity> adapter;
    private List<RedEnvelopeListEntity> items = new ArrayList<>();
    RedEnvelopeRepository service;
    UserEntity user;
    EventRequestCallback request;
    /**
     * Sent as the page of the first request; it starts at 0 here and at 1 in
     * RedPacketsUsedFragment, and nothing in this class changes it.
     */
    int page = 0;

    @Override
    protected View createContentView() {
        initView();
        return refreshView;
    }

    private void initView() {
        refreshView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.fragment_red_packets, null);
        listView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(new UnusedRefreshListener(this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout loadingView) {
        loadingView.showLoading();
        user = MyApplication.getCurrentUser();
        // Needs initLogics to have set service and a non-null current user, or this throws
        // NullPointerException.
        request = service.fetchRedEnvelopes(page, user.id);
    }

    @Override
    protected void initLogics() {
        service = (RedEnvelopeRepository) getLogic(RedEnvelopeService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so events posted while the
        // view is gone are not delivered here.
        EventBus.getDefault().register(this);
        Log.d("BuyRecordIngFragment", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        Log.d("BuyRecordIngFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancelCall();
            request = null;
        }
    }

    /**
     * EventBus calls this on the main thread, so views are updated directly.
     */
    public void onEventMainThread(RedEnvelopeUntUsedListEvent event) {
        if (event.code.equals("-100") && event.message == null) {
            // An empty result shows the empty view even if older items were on screen, unlike a
            // failure, which keeps a non-empty list and only shows a toast.
            if (event.listData == null || event.listData.size() == 0) {
                loadingView.showRedPacketEmpty();
            } else {
                // Replaces the list instead of appending, so each response shows only its own
                // entries.
                items = event.listData;
                if (adapter == null) {
                    adapter = new UnusedRedPacketAdapter(this, items, getActivity());
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(items);
                }
                loadingView.showSuccess();
            }
        } else {
            if (items.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络不给力！");
            }
        }
        refreshView.onRefreshComplete();
    }
}
