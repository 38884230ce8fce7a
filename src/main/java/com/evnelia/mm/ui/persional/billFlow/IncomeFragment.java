/*
 * Lists the current user's income entries in a pull-to-refresh list and shows load state through
 * the inherited loading view. initLogics gets the bill service. onLoadingViewCreated shows loading
 * and requests billType 1, and IncomeRefreshListener repeats that request on each pull. Replies
 * arrive as BillFlowListEvent on the main thread through EventBus, which is registered from
 * onCreateView until onDestroyView.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.BillFlowListEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.BillFlowListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends LoadingViewFragment {
    BillService presenter;
    private PullToRefreshListView listView;
    private ListView listViewContent;
    private BillFlowListAdapter<BillFlowListEntity> adapter;
    private List<BillFlowListEntity> entries = new ArrayList<>();
    /**
     * Holds the latest request so that onDestroy can cancel it; each refresh overwrites it.
     */
    EventRequestCallback request;
    int billType = 1;
    UserEntity user;
    @Override
    protected View createContentView() {
        initListView();
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, saveInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initListView() {

        listView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.fragment_bill_flow_income, null);
        listViewContent = listView.getRefreshableView();
        listViewContent.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnRefreshListener(new IncomeRefreshListener(this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout statusLayout) {
        statusLayout.showLoading();
        user = MyApplication.getCurrentUser();
        // Uses the presenter set in initLogics, and keeps the current user so that later refreshes
        // send the same id.
        request = presenter.getBillFlow(billType, user.id);
    }

    @Override
    protected void initLogics() {
        presenter = (BillService) getLogic(BillApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancelCall();
            request = null;
        }
    }

    public void onEventMainThread(BillFlowListEvent event) {
        // A reply counts as success only when its code is "-100" and it has no message; anything
        // else counts as failure.
        if (event.code.equals("-100") && event.message == null) {
            // 请求成功
            if (event.listData != null && event.listData.size() != 0) {              // 有获取到列表项
                // A non-empty reply replaces all earlier rows. The adapter is created on the first
                // such reply and is handed the same list through setItems after that.
                entries.clear();
                entries.addAll(event.listData);
                if (adapter == null) {
                    adapter = new IncomeListAdapter(this, entries, getActivity());
                    listViewContent.setAdapter(adapter);
                } else {
                    adapter.setItems(entries);
                }
                // The content state is shown at once, with no delay.
                loadingView.showSuccess();
            } else {
                // An empty reply shows the empty state only when nothing has loaded yet; otherwise
                // the old rows stay and a toast appears.
                if (entries.size() == 0)    // 一开始就没有数据
                {
                    loadingView.showBillEmpty();
                } else {
                    showToast("没有更多数据!");
                }

            }
        } else {
            // 请求失败
            if (entries.size() == 0) {
                // With no rows loaded, a failure also shows the empty state rather than an error
                // view.
                loadingView.showBillEmpty();
            } else {
                showToast("网络异常");
            }
        }
        // Runs after every branch, so the pull-to-refresh indicator stops whatever the outcome.
        listView.onRefreshComplete();
    }
}
