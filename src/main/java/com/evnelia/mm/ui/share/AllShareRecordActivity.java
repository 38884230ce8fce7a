/*
 * Screen that lists every user's shares, with pull-to-refresh at both ends. The first page is
 * requested when the loading view is bound. Later pages come through AllShareRefreshListener,
 * which sets offset and request on this activity directly. Replies arrive as AllShareListEvent on
 * the main thread while the activity is resumed and are appended to shareList, or replace it when
 * offset is 0.
 */
package com.evnelia.mm.ui.share;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.AllShareListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.AllShareListEntity;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.service.share.ShareModel;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AllShareRecordActivity extends ToolBarLoadingViewActivity {

    private List<AllShareListEntity> shareList = new ArrayList<AllShareListEntity>();
    private PullToRefreshListView refreshListView;
    private AllShareListAdapter<AllShareListEntity> adapter;
    private ListView listView;

    @Override
    protected View getContentView() {
        setupToolbar("晒单分享", true);
        initViews();
        return refreshListView;
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) View.inflate(this,
                R.layout.activity_share_record, null);
        // BOTH enables pull-down, which reloads from offset 0, and pull-up, which fetches the next
        // page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        // Pauses image loading while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true));
        refreshListView.setOnRefreshListener(new AllShareRefreshListener(this));

    }

    /**
     * Count of entries already loaded, sent as the paging offset of the next request and shared
     * with the refresh listener.
     */
    int offset = 0;

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        // Uses service, so initLogics must already have run.
        request = service.getAllShareList(offset);
    }

    EventRequestCallback request;
    ShareModel service;

    @Override
    protected void initLogics() {
        service = (ShareModel) getLogic(ShareApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancelCall();
            request = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AllShareListEvent event) {
        // Only code "-100" with a null message counts as success; any other reply takes the error
        // branch.
        if (event.code.equals("-100")
                && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                if (shareList.size() == 0) {
                    loadingView.showEmpty(5);
                } else {
                    showToast("没有更多数据!");
                }
            } else {
                // Offset 0 means a first load or a pull-down, so the old rows are replaced. For
                // example, 20 rows give offset 20; a pull-up then asks from 20, and 15 more rows
                // make it 35.
                if (offset == 0)
                    shareList.clear();
                shareList.addAll(event.listData);
                offset = shareList.size();

                if (adapter == null) {
                    adapter = new AllShareRecordAdapter(this,shareList,this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(shareList);
                }
                // The success state appears 200 ms later through AllShareDelayedHideTask, not at
                // once.
                AppResources.postDelayed(new AllShareDelayedHideTask(this), 200);
            }
        } else {
            // An error replaces the screen only when nothing is shown; rows that are already
            // loaded stay, and a toast appears instead.
            if (shareList.size() == 0)
                loadingView.showError();
            else {
                showToast("网络异常!");
            }
        }
        // Runs at the end of every handled event, so the refresh indicator stops whichever branch
        // was taken.
        refreshListView.onRefreshComplete();
    }
}
