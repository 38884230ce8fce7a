/*
 * Shows another user's buy records in a pull-to-refresh list inside a LoadingViewFragment.
 * initLogics fetches the record service that both onLoadingViewCreated and
 * BuyRecordRefreshListener call, and onLoadingViewCreated sends the first request with the user id
 * from the fragment arguments. Replies arrive as BuyRecordListAllEvent on the EventBus while the
 * view exists. onEventMainThread merges them into recordList, with loadedCount serving both as the
 * next offset and as the switch between replacing and appending.
 */
package com.evnelia.mm.ui.otherPersional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.Event.BuyRecordListAllEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of another user's buy records of every status (status filter 3).
 */
public class OtherBuyRecordAllFragment extends LoadingViewFragment {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private BuyRecordListAdapter<BuyRecordListEntity> adapter;

    BuyRecordModel buyRecordService;

    /**
     * Holds the latest list request, set here and by BuyRecordRefreshListener; onDestroy cancels
     * it if it is still set.
     */
    EventRequestCallback pendingRequest;
    private EventRequestCallback pendingLoadMore;

    private List<BuyRecordListEntity> recordList = new ArrayList<>();

    /**
     * Count of records held in recordList and the offset of the next request; 0 makes the next
     * non-empty result replace the list.
     */
    int loadedCount = 0;
    /**
     * Also passed to the adapter as its view type count (3) when the adapter is created.
     */
    int statusFilter = 3;

    int userId;

    @Override
    protected View createContentView() {
        initListView();
        return pullListView;
    }

    private void initListView() {
        pullListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.fragment_buy_record_listview, null);

        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();

        pullListView.setOnRefreshListener(
                new BuyRecordRefreshListener(OtherBuyRecordAllFragment.this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout stateLayout) {
        stateLayout.showLoading();

        loadedCount = 0;

        userId = getArguments().getInt("user_id");
        pendingRequest = buyRecordService.getBuyRecordList(loadedCount, statusFilter, userId);
    }

    @Override
    protected void initLogics() {
         buyRecordService = (BuyRecordModel)getLogic(BuyRecordApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events posted while the view is
        // gone do not reach this fragment.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
        if (pendingLoadMore != null) {
            pendingLoadMore.cancelCall();
            pendingLoadMore = null;
        }
    }

    public void onEventMainThread(final BuyRecordListAllEvent listEvent) {
        // Success means code "-100" with a null message; every other reply takes the error branch
        // below.
        if (listEvent.code.equals("-100") && listEvent.message == null) {
            if (listEvent.listData != null && listEvent.listData.size() != 0) {
                if (loadedCount == 0) {
                    recordList.clear();
                } else {
                    // Once 60 records are loaded, later pages are refused.
                    if (loadedCount > 60 || loadedCount == 60) {
                        // The early return skips the final onRefreshComplete, so the refresh
                        // header is closed here.
                        pullListView.onRefreshComplete();
                        showToast("仅可查看其最近60条记录!");
                        return;
                    }
                }
                recordList.addAll(listEvent.listData);
                // For example, a first page of 20 records sets loadedCount to 20, which becomes
                // the offset of the next pull-up.
                loadedCount = recordList.size();
                if (adapter == null) {
                    // Built once, on the first non-empty result, with item type 1; later results
                    // reuse it through setItems.
                    adapter = new OtherBuyRecordAdapter(this, recordList, 3, getActivity(),
                            1, userId);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(recordList);
                }
                loadingView.showSuccess();
            } else {
                if (recordList.size() == 0) {
                    // Empty state type 3 appears only when nothing has been loaded yet; with rows
                    // already on screen a toast is shown instead.
                    loadingView.showEmpty(3);
                } else {
                    showToast("没有更多数据!");
                }
            }
        } else {
            if (recordList.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络不给力！");
            }
        }

        pullListView.onRefreshComplete();
    }

}
