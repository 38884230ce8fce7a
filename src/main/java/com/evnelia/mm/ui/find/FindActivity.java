/*
 * Lists promotional activities: up to three built-in entries with ids -1, -2 and -3, followed by
 * whatever the version service's list request returns. The request starts in bindLoadingView and
 * again on pull-to-refresh or a successful user event. findRequest is non-null while a request is
 * pending, and the refresh and user-event triggers skip starting another then. Replies arrive on
 * the main thread through EventBus, where the list is rebuilt and HideLoadingTask switches the
 * loading view to success after a short delay.
 */
package com.evnelia.mm.ui.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.Event.FindListEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.FindListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.version.VersionApi;
import com.evnelia.mm.service.version.VersionService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends ToolBarLoadingViewActivity {

    VersionService findService;
    EventRequestCallback findRequest;
    private PullToRefreshListView refreshLayout;
    private ListView listView;
    private FindAdapter<FindListEntity> adapter;
    private int page = 0;
    private List<FindListEntity> items = new ArrayList<>();
    private FindListEntity firstLoginEntity;
    private FindListEntity rechargeEntity;
    private FindListEntity bindMobileEntity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (findRequest != null) {
            findRequest.cancelCall();
            findRequest = null;
        }
    }

    @Override
    protected View getContentView() {
        // Registered here and unregistered in onDestroy; the FindListEvent and UserEntity handlers
        // below depend on this.
        EventBus.getDefault().register(this);
        setupToolbar("抢币活动", true);
        refreshLayout = (PullToRefreshListView) View.inflate(this, R.layout.activity_find, null);
        listView = refreshLayout.getRefreshableView();
        refreshLayout.setOnRefreshListener(new FindRefreshListener(this));
        return refreshLayout;
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        // Built once and reused on every rebuild; FindAdapter and FindItemClickListener recognise
        // them by these negative ids.
        firstLoginEntity = new FindListEntity(-1);
        rechargeEntity = new FindListEntity(-2);
        bindMobileEntity=new FindListEntity(-3);
        findRequest = findService.getFindList();
    }

    @Override
    protected void initLogics() {
        findService = (VersionService) getLogic(VersionApi.class);
    }

    public void onEventMainThread(FindListEvent event) {
        // Cleared first so refresh and user events may start a new request even when this reply
        // failed.
        findRequest = null;
        if (event.code.equals("-100") && event.message == null) {
            items.clear();
            // Rows are ordered login (only when logged out), recharge (always), bind mobile (only
            // when the current user has no mobile), then server items; e.g. a logged-in user
            // without a mobile and two server items gets four rows: -2, -3 and the two.
            if(!MyApplication.isLoggedIn()){
                items.add(firstLoginEntity);
            }
            items.add(rechargeEntity);
            if(TextUtils.isEmpty(MyApplication.getCurrentUser().mobile)){
                items.add(bindMobileEntity);
            }
            if (event.listData != null && event.listData.size() != 0) {
                items.addAll(event.listData);
            }
            // The adapter is created once; later replies hand it the same rebuilt list.
            if (adapter == null) {
                adapter = new FindListAdapter(this, items,this);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
            }
            // The success state is shown 200 ms later rather than at once.
            AppResources.postDelayed(new HideLoadingTask(this), 200);
        } else {
            // A failure only replaces the screen with the error state when nothing has been shown
            // yet; otherwise the existing rows stay and a toast is shown.
            if (items.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
        // Runs for both outcomes, ending any pull-to-refresh animation started by
        // FindRefreshListener.
        refreshLayout.onRefreshComplete();
    }

    public void onEventMainThread(UserEntity event) {
        // A successful user event reloads the list so the built-in rows follow the new login and
        // mobile state, unless a request is already pending.
        if (event.message == null && event.code.equals("-100") && findRequest == null) {
            findRequest = findService.getFindList();
        }
    }

}
