/*
 * Shows the latest lottery results in a pull-to-refresh grid, paging through a list fetched from
 * the lottery service. Fetches start on loading-view setup, on resume, on pull gestures and when a
 * countdown expires. Responses arrive as EventBus events handled on the main thread. While
 * pendingRequest is non-null a fetch is in flight, and new fetches are skipped. pageIndex is the
 * item offset to request next, and 0 means the response replaces the list.
 */
package com.evnelia.mm.ui.lottery;

import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.evnelia.mm.Event.NewLotteryCountDownOverEvent;
import com.evnelia.mm.Event.NewLotteryListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.NewLotteryListEntity;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewLotteryActivity extends ToolBarLoadingViewActivity {

    LotteryRepository lotteryService;
    EventRequestCallback pendingRequest;
    private PullToRefreshGridView refreshView;
    private LotteryListAdapter<NewLotteryListEntity> adapter;
    private GridView gridView;
    private List<NewLotteryListEntity> lotteryList = new ArrayList<>();

    int pageIndex = 0;

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Without this, a response posted while unregistered would never clear pendingRequest, and
        // every later fetch would be skipped.
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (pendingRequest == null) {
            pageIndex = 0; //always refresh data
            pendingRequest = lotteryService.fetchNewLotteryList(pageIndex);
            if (gridView != null) {
                gridView.setSelection(0);
            }
        }
    }

    @Override protected View getContentView() {
        setupToolbar("最新揭晓", false);
        refreshView = (PullToRefreshGridView) View.inflate(this, R.layout.fragment_new_lottery, null);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(new RefreshListener(this));
        return refreshView;
    }

    @Override protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        pageIndex = 0;  //always refresh data
        pendingRequest = lotteryService.fetchNewLotteryList(pageIndex);
    }

    @Override protected void initLogics() {
        lotteryService = (LotteryRepository) getLogic(LotteryService.class);
    }

    public void onEventMainThread(NewLotteryListEvent event) {
        // Cleared first, whatever the outcome, so that any later trigger can fetch again.
        pendingRequest = null;
        // Only code "-100" with a null message takes the data branch. Every other response goes to
        // the failure handling below.
        if (event.code.equals("-100") && null == event.message) {
            if (null != event.listData && 0 != event.listData.size()) {
                if (pageIndex == 0) {
                    lotteryList.clear();
                }
                lotteryList.addAll(event.listData);
                // The next offset is the total item count. Example: 10 items on the first page set
                // pageIndex to 10, and a pull-up then requests from 10.
                pageIndex = lotteryList.size();
                // The adapter is created once, with view type count 2 to match the countdown and
                // finished layouts. Later responses only replace its items.
                if (null == adapter) {
                    adapter = new NewLotteryListAdapter(this, lotteryList, 2, this);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.setItems(lotteryList);
                }
                AppResources.postDelayed(new HideLoadingTask(this), 200);
            } else {
                // An empty response shows the empty state only when nothing is listed yet.
                // Otherwise it marks the end of the data and a toast appears.
                if (lotteryList.size() == 0) {
                    loadingView.showEmpty(0);
                } else {
                    showToast("没有更多数据!");
                }
            }
        } else {
            if (lotteryList.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
        // Runs on every branch, so the pull indicator stops even after a failure.
        refreshView.onRefreshComplete();
    }

    public void onEventMainThread(NewLotteryCountDownOverEvent event) {
        //懒加载,同一时刻,只允许发出一个请求
        if (pendingRequest == null) {
            //When any view's count down is over, reload the lottery list from the first page
            pageIndex = 0;
            pendingRequest = lotteryService.fetchNewLotteryList(pageIndex);
        }
    }
}
