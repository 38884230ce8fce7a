/*
 * Paged, pull-to-refresh list of the current user's lottery records. Each onResume registers with
 * EventBus and requests from offset 0. Through LotteryRecordRefreshListener, a downward pull does
 * the same, and an upward pull requests from the current offset. Answers arrive as
 * LotteryRecordListEvent on the main thread and replace or extend one shared list, and page
 * becomes the new record count. The loading, empty or error view, or a toast, then shows the
 * outcome. onPause unregisters, and onDestroy cancels a request still pending.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.LotteryRecordListEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.LotteryRecordListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends ToolBarLoadingViewActivity {

    /**
     * This is the offset for the next request, not a page index. A value of 0 means load from the
     * start; after a successful load it equals the number of records held.
     */
    int page = 0;
    BuyRecordModel recordPresenter;
    UserEntity user;

    EventRequestCallback pendingRequest;

    private LotteryRecordBaseAdapter<LotteryRecordListEntity> recordAdapter;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private View contentView;
    /**
     * The adapter is given this same list object, which is changed in place and passed to the
     * adapter again after each load.
     */
    private List<LotteryRecordListEntity> records = new ArrayList<>();

    @Override
    protected View getContentView() {
        setupToolbar("幸运记录", true);
        initViews();
        return contentView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events posted while the screen is paused are not delivered here, and each onResume
        // starts over from offset 0.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        page = 0;
        // user is set in bindLoadingView and must be non-null by this point.
        pendingRequest = recordPresenter.getLotteryRecordList(page, user.id);
    }

    private void initViews() {
        contentView = View.inflate(this, R.layout.activity_lottery_record, null);
        refreshList = ((PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list));
        listView = refreshList.getRefreshableView();
        // Both pulls: down reloads, up loads the next page (LotteryRecordRefreshListener).
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Image loading pauses while the list is scrolled or flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        refreshList.setOnRefreshListener(new LotteryRecordRefreshListener(this));
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        user = MyApplication.getCurrentUser();
    }

    @Override
    protected void initLogics() {
        recordPresenter = (BuyRecordModel) getLogic(BuyRecordApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != pendingRequest) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
    }

    public void onEventMainThread(LotteryRecordListEvent event) {
        pendingRequest = null;
        if (event.code.equals("-100") && event.message == null) {
            if (event.listData != null && event.listData.size() != 0) {
                if (page == 0) {
                    records.clear();
                }
                records.addAll(event.listData);
                // Example: 10 records from the first load plus 10 more from an upward pull make
                // page 20, the offset of the next request.
                page = records.size();

                if (recordAdapter == null) {
                    recordAdapter = new LotteryRecordAdapter(this, records, this);
                    listView.setAdapter(recordAdapter);
                } else {
                    recordAdapter.setItems(records);
                }
                AppResources.postDelayed(new LotteryRecordHideLoadingTask(this), 200);
            } else {
                // An empty answer for page 0 leaves nothing listed and shows the empty state.
                // Otherwise it means the end of the data.
                if (page == 0) {
                    records.clear();
                }
                if (records.size() == 0) {
                    loadingView.showEmpty(4);
                } else {
                    showToast("没有更多数据!");
                }
            }

        } else {
            // A failure with nothing listed shows the error view. If rows are already listed, they
            // stay and only a toast appears.
            if (records.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
        // This runs on every path, so the pull indicator always stops.
        refreshList.onRefreshComplete();
    }

}
