/*
 * Shows another user's lottery records in a pull-to-refresh list inside a LoadingViewFragment.
 * initLogics fetches the record service, onLoadingViewCreated sends the first request with the
 * user id from the arguments, and LotteryRecordRefreshListener sends the later ones. Replies
 * arrive as LotteryRecordListEvent on the EventBus while the view exists. onEventMainThread
 * replaces or extends recordList according to loadedCount and refuses further pages once 20
 * records are held.
 */
package com.evnelia.mm.ui.otherPersional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.LotteryRecordListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.LotteryRecordListEntity;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OtherLotteryRecordFragment extends LoadingViewFragment {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private OtherLotteryRecordAdapter<LotteryRecordListEntity> adapter;

    BuyRecordModel lotteryService;

    EventRequestCallback pendingRequest;

    private List<LotteryRecordListEntity> recordList = new ArrayList<>();
    /**
     * Records held and offset of the next request; 0 makes the next non-empty result replace the
     * list.
     */
    int loadedCount = 0;

    int userId;

    @Override
    protected View createContentView() {
        initListView();
        return pullListView;
    }

    private void initListView() {
        pullListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.activity_other_lottery_record, null);

        // Both pulls: down reloads, up loads the next page (LotteryRecordRefreshListener).
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();
        // Image loading pauses while the list scrolls or flings, reducing work during fast
        // scrolling.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        pullListView.setOnRefreshListener(
                new LotteryRecordRefreshListener(OtherLotteryRecordFragment.this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout stateLayout) {
        stateLayout.showLoading();

        userId = getArguments().getInt("user_id");
        // loadedCount is not reset here, so the first request uses its current value, which is 0
        // on a new fragment.
        pendingRequest = lotteryService.getLotteryRecordList(loadedCount, userId);
    }

    @Override
    protected void initLogics() {
         lotteryService = (BuyRecordModel)getLogic(BuyRecordApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Cancels any request still outstanding and clears the reference, so a repeated call does
        // nothing.
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(final LotteryRecordListEvent listEvent) {
        // Success is code "-100" with a null message; other replies show the error state or, with
        // rows on screen, a toast.
        if (listEvent.code.equals("-100") && listEvent.message == null) {
            if (listEvent.listData != null && listEvent.listData.size() != 0) {
                if (loadedCount == 0) {
                    recordList.clear();
                } else {
                    // With 20 or more records held, a further non-empty page is dropped and the
                    // header is closed here, because the return skips the final onRefreshComplete.
                    if (loadedCount > 20 || loadedCount == 20) {
                        pullListView.onRefreshComplete();
                        showToast("仅可查看其最近20条记录!");
                        return;
                    }
                }
                recordList.addAll(listEvent.listData);
                // For example, a first page of 10 sets loadedCount to 10, the offset of the next
                // pull-up.
                loadedCount = recordList.size();
                if (adapter == null) {
                    adapter = new OtherLotteryRecordAdapterImpl(this, recordList, getActivity(), userId);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(recordList);
                }
                loadingView.showSuccess();
            } else {
                if (recordList.size() == 0) {
                    // Empty state type 4 appears only when nothing has been loaded; otherwise a
                    // toast keeps the existing rows visible.
                    loadingView.showEmpty(4);
                } else {
                    showToast("没有更多数据!");
                }
            }
        } else {
            if (recordList.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }

        pullListView.onRefreshComplete();
    }
}
