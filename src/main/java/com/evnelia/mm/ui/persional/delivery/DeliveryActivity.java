/*
 * Shows the current user's delivery list inside a pull-to-refresh list. bindLoadingView and
 * DeliveryRefreshListener both ask BillService for the list and keep the call handle in
 * pendingRequest. The answer comes back on the EventBus as a DeliveryListEvent, which replaces the
 * whole list, builds the adapter on the first non-empty answer and afterwards only swaps its
 * items. Error and empty answers show a status screen when nothing is listed, otherwise a toast.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.DeliveryListEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.DeliveryListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends ToolBarLoadingViewActivity {

    BillService deliveryService;
    UserEntity currentUser;
    EventRequestCallback pendingRequest;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private LinearLayout problemLayout;
    private View rootView;
    private List<DeliveryListEntity> deliveryList = new ArrayList<DeliveryListEntity>();

    private DeliveryAdapter<DeliveryListEntity> adapter;

    @Override
    protected View getContentView() {
        setupToolbar("物流信息", true);
        // Registered before any request is made so the DeliveryListEvent answer is delivered here;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();

        return rootView;
    }

    private void initViews() {
        rootView = View.inflate(this, R.layout.activity_delivery, null);
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView = refreshList.getRefreshableView();
        // The two true flags pause ImageLoader during both scrolling and flinging of the list.
        final PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);

        refreshList.setOnRefreshListener(new DeliveryRefreshListener(this));

        problemLayout = (LinearLayout) rootView.findViewById(R.id.ll_problem);
        problemLayout.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        currentUser = MyApplication.getCurrentUser();
        // The first load needs deliveryService already set by initLogics; the answer arrives in
        // onEventMainThread.
        pendingRequest = deliveryService.getDeliveryList(currentUser.id);
    }

    @Override
    protected void initLogics() {
        deliveryService = (BillService) getLogic(BillApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a still-running list request so its answer is not handled after the screen is
        // gone.
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
    }

    public void onEventMainThread(DeliveryListEvent event) {
        // Only code "-100" with a null message counts as success; anything else takes the error
        // branch.
        if (event.code.equals("-100") && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                // Each answer is the full list, so an empty one leaves nothing listed.
                deliveryList.clear();
                if (deliveryList.size() == 0) {
                    loadingView.showEmpty(6);
                } else {
                    showToast("没有更多数据!");
                }
            } else {
                deliveryList.clear();
                deliveryList.addAll(event.listData);

                // The adapter is built once and is handed this same list object; later answers
                // pass it to setItems.
                if (adapter == null) {
                    adapter = new DeliveryListAdapter(this, deliveryList, this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(deliveryList);
                }
                loadingView.showSuccess();
            }
        } else {
            // An error shows the error screen only when nothing is listed; otherwise the old rows
            // stay and a toast is shown.
            if (deliveryList.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
        // Stops the refresh indicator on every outcome, whether the request came from a pull or
        // the first load.
        refreshList.onRefreshComplete();
    }
}
