/*
 * Shows a pull-to-refresh list of the current user's records for status filter 2, fetched in
 * slices. onLoadingViewCreated starts the first request and BuyRecordOverRefreshListener starts
 * later ones. Replies arrive as BuyRecordListOverEvent, and onEventMainThread merges them into
 * records and picks the success, empty or error state. pageIndex is the offset each request sends,
 * and 0 tells the handler to replace rather than extend the list, even when the reply is empty.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.Event.BuyRecordListOverEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordOverFragment extends LoadingViewFragment {

    private PullToRefreshListView refreshView;
    private ListView listView;
    private BuyRecordListAdapter<BuyRecordListEntity> adapter;

    /**
     * These fields are package-private so BuyRecordOverRefreshListener can use the api, user and
     * filter and can store the latest request.
     */
    BuyRecordModel api;
    UserEntity user;
    EventRequestCallback request;
    List<BuyRecordListEntity> records = new ArrayList<>();
    /**
     * Holds the number of rows loaded, not a page number: each non-empty reply sets it to
     * records.size(), and 0 means the next reply replaces the list.
     */
    int pageIndex = 0;
    int statusFilter = 2;           //已结束的揪宝

    @Override
    protected View createContentView() {
        initRefreshView();
        return refreshView;
    }

    private void initRefreshView() {
        refreshView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.fragment_buy_record_listview, null);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        listView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(new BuyRecordOverRefreshListener(this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout statusLayout) {
        statusLayout.showLoading();
        pageIndex = 0;
        // Because records is emptied here, a repeated first load starts with no rows, so an empty
        // or failed reply shows the empty or error state instead of a toast.
        records.clear();
        user = MyApplication.getCurrentUser();
        // Requires api from initLogics and a non-null current user; the handle is kept for
        // cancelling in onDestroy.
        request = api.getBuyRecordList(pageIndex, statusFilter, user.id);
    }

    @Override
    protected void initLogics() {
        api = (BuyRecordModel) getLogic(BuyRecordApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Balanced by the unregister in onDestroyView; EventBus will not register the same
        // subscriber twice.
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
     * EventBus delivers this on the main thread, so views can be updated here. Example: with
     * pageIndex 0, a reply of 6 rows clears records, adds the 6 and sets pageIndex to 6; a pull-up
     * then asks from 6, and 6 more rows make it 12.
     */
    public void onEventMainThread(BuyRecordListOverEvent event) {
        if (event.code.equals("-100")) { //上拉加载更多时，如果请求到空数据
            if (event.message == null) {
                if (event.listData != null && event.listData.size() != 0) {
                    if (pageIndex == 0) {
                        records.clear();
                    }
                    records.addAll(event.listData);
                    pageIndex = records.size();
                    if (adapter == null) {
                        // Created once over the records list; later replies give that same list to
                        // setItems.
                        adapter = new BuyRecordOverListAdapter(this, records, 3, getActivity(), 0, user.id);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setItems(records);
                    }
                    loadingView.showSuccess();

                } else {
                    // An empty reply to a reload leaves nothing listed, so the empty state shows.
                    if (pageIndex == 0) {
                        records.clear();
                    }
                    if (records.size() == 0) {
                        loadingView.showEmpty(3);
                    } else {
                        showToast("没有更多数据!");
                    }
                }
            } else { //数据出错
                if (records.size() == 0) {
                    loadingView.showError();//界面初始化失败
                } else {
                    showToast("网络不给力！");
                }
            }

        } else {
            if (records.size() == 0) {
                loadingView.showError();//界面初始化失败
            } else {
                showToast("网络不给力！");
            }
        }
        // Reached on every branch, so the pull indicator always stops.
        refreshView.onRefreshComplete();
    }
}
