/*
 * Shows the user's notifications in a pull-to-refresh list, loading them in pages through the
 * notification service and updating the list whenever a NotificationListEvent arrives on the
 * EventBus. The first request goes out when the loading view is bound; later ones come from
 * PullToRefreshListener, which writes page and request directly. Each event either replaces or
 * extends items, stores the message count and refreshes the adapter. page tracks how many items
 * are loaded, and request holds the latest call so onDestroy can cancel it.
 */
package com.evnelia.mm.ui.persional.notification;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.NotificationListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.NotificationListEntity;
import com.evnelia.mm.service.notification.NotificationApi;
import com.evnelia.mm.service.notification.NotificationService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends ToolBarLoadingViewActivity {
    private PullToRefreshListView refreshView;
    private ListView listView;
    private NotificationAdapter<NotificationListEntity> adapter;
    private List<NotificationListEntity> items = new ArrayList<>();
    NotificationService service;
    EventRequestCallback request;
    /**
     * Offset for the next pull-up request: 0 means the next response replaces the list, otherwise
     * it equals items.size(), e.g. 20 after one page of 20.
     */
    int page = 0;

    @Override
    protected View getContentView() {
        setupToolbar("拼购消息", true);
        // Registered here and unregistered in onDestroy, so events reach this activity for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        initRefreshView();
        return refreshView;
    }

    private void initRefreshView() {
        refreshView = (PullToRefreshListView) View.inflate(this, R.layout.fragment_notification, null);
        listView = refreshView.getRefreshableView();
        // Both pulls: down reloads, up loads the next page (PullToRefreshListener).
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        refreshView.setOnRefreshListener(new PullToRefreshListener(this));
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        // The first load passes -1 while page is still 0, so its response replaces the empty list;
        // service must already be set by initLogics.
        request = service.getNotificationList(-1);
    }

    @Override
    protected void initLogics() {
        service = (NotificationService) getLogic(NotificationApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancelCall();
            request = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so views are touched directly.
     */
    public void onEventMainThread(NotificationListEvent event) {
        if (event.code.equals("-100") && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                // An empty page shows the empty state only when nothing is loaded yet; otherwise
                // the list stays and a toast is shown.
                if (items.size() == 0) {
                    loadingView.showNormalEmpty();
                } else {
                    showToast("没有更多数据!");
                }
            } else {
                if (page == 0) {
                    items.clear();
                }
                items.addAll(event.listData);
                //存储消息
                AppPrefs.setMessageCount(items.size());
                // The next pull-up asks from the loaded count, e.g. 20 loaded plus 20 more gives
                // page 40.
                page = items.size();
                if (adapter == null) {
                    adapter = new NotificationListAdapter(this, items, this);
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
                showToast("网络异常");
            }

        }
        refreshView.onRefreshComplete();
    }
}
