/*
 * Shows another user's share records in a pull-to-refresh list inside a LoadingViewFragment.
 * initLogics fetches the share service, and onLoadingViewCreated reads the user id, nickname and
 * avatar from the arguments and sends the first request; ShareRecordRefreshListener sends the
 * later ones. Replies arrive as UserShareListEvent on the EventBus while the view exists.
 * onEventMainThread replaces or extends recordList according to loadedCount and stops at 20
 * records.
 */
package com.evnelia.mm.ui.otherPersional;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.UserShareListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.LoadingViewFragment;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.UserShareListEntity;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.service.share.ShareModel;
import com.evnelia.mm.ui.share.UserShareAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OtherShareRecordFragment extends LoadingViewFragment {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private UserShareAdapter<UserShareListEntity> adapter;

    ShareModel shareRecordService;

    /**
     * Holds the latest list request, set here and by ShareRecordRefreshListener; onDestroy cancels
     * it if it is still set.
     */
    EventRequestCallback pendingRequest;

    private EventRequestCallback pendingLoadMore;

    private List<UserShareListEntity> recordList = new ArrayList<>();

    /**
     * Records held and offset of the next request; 0 makes the next non-empty result replace the
     * list instead of extending it.
     */
    int loadedCount = 0;
    int userId;

    private String nickname;
    private String avatar;

    @Override
    protected View createContentView() {
        initListView();
        return pullListView;
    }

    private void initListView() {
        pullListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.activity_share_record, null);

        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        pullListView.setOnRefreshListener(
                new ShareRecordRefreshListener(OtherShareRecordFragment.this));
    }

    @Override
    protected void onLoadingViewCreated(StatusLayout stateLayout) {
        // Nickname and avatar are kept only to hand to the adapter when it is first built.
        Bundle bundle = getArguments();
        userId = bundle.getInt("user_id");
        nickname = bundle.getString("nickname");
        avatar = bundle.getString("avatar");
         // No loading state is shown on the status layout before this request.
         pendingRequest = shareRecordService.getUserShareList(loadedCount, userId);
    }

    @Override
    protected void initLogics() {
        shareRecordService = (ShareModel) getLogic(ShareApi.class);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so no events reach this fragment
        // while its view is gone.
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

    @SuppressWarnings("unchecked")
    public void onEventMainThread(UserShareListEvent listEvent) {
        // Success is code "-100" with a null message; any other reply shows the error state when
        // nothing is loaded, otherwise a toast.
        if (listEvent.code.equals("-100") && listEvent.message == null) {
            if (listEvent.listData != null && listEvent.listData.size() != 0) {
                if (loadedCount == 0) {
                    recordList.clear();
                } else {
                    if (loadedCount > 20 || loadedCount == 20) {
                        // At 20 or more records a further non-empty page is dropped; the header is
                        // closed here because the return skips the final onRefreshComplete.
                        pullListView.onRefreshComplete();
                        showToast("仅可查看其最近20条记录!");
                        return;
                    }
                }
                recordList.addAll(listEvent.listData);
                // For example, two pages of 10 give loadedCount 20, so the next non-empty page
                // hits the limit above.
                loadedCount = recordList.size();
                if (adapter == null) {
                    // Created once, on the first non-empty result, with the user's nickname and
                    // avatar; later results reuse it through setItems.
                    adapter = new OtherShareRecordAdapter(this, recordList, getActivity(), nickname, avatar);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(recordList);
                }
                loadingView.showSuccess();
            } else {
                if (recordList.size() == 0) {
                    // Empty state type 5 appears only when nothing has been loaded; with rows
                    // already shown a toast is used instead.
                    loadingView.showEmpty(5);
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
