/*
 * Paged share-history screen that lists either the shares of one product or those of one user,
 * chosen from the intent extras. The first request is made when the loading view is bound, and
 * later ones by ShareRecordRefreshListener through the package-visible fields. Replies arrive on
 * the main thread as ProductShareListEvent or UserShareListEvent while the activity is resumed.
 * Each handler appends to its own list, or replaces it when offset is 0, then sets offset to that
 * list's size and builds its adapter on the first non-empty page.
 */
package com.evnelia.mm.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.ProductShareListEvent;
import com.evnelia.mm.Event.UserShareListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.ProductShareListEntity;
import com.evnelia.mm.entity.UserShareListEntity;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.service.share.ShareModel;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordActivity extends ToolBarLoadingViewActivity {

    ShareModel service;
    private List<ProductShareListEntity> productList = new ArrayList<ProductShareListEntity>();
    private List<UserShareListEntity> userList = new ArrayList<UserShareListEntity>();
    private PullToRefreshListView refreshListView;
    private ProductShareAdapter<ProductShareListEntity> productAdapter;
    private UserShareAdapter<UserShareListEntity> userAdapter;
    private ListView listView;

    @Override
    protected View getContentView() {
        setupToolbar("晒单记录", true);
        initViews();
        return refreshListView;
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) View.inflate(this,
                R.layout.activity_share_record, null);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true));
        refreshListView.setOnRefreshListener(new ShareRecordRefreshListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    int userId;
    private String nickname;
    private String avatarUrl;
    EventRequestCallback userRequest;
    EventRequestCallback productRequest;
    int productId;
    /**
     * One offset serves both lists; bindLoadingView requests only one mode, and offset holds that
     * list's size.
     */
    int offset = 0;

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        Bundle bundle = getIntent().getExtras();
        // -100 is the default when an extra is absent and marks that mode as not requested.
        userId = bundle.getInt("user_id", -100);
        nickname = bundle.getString("nickname");
        avatarUrl = bundle.getString("avatar");
        productId = bundle.getInt("product_id", -100);

        // A product id wins when both ids are given; with neither, no request is made here.
        if (productId != -100) {
            productRequest = service.getProductShareList(offset, productId);
        }else if(userId!=-100){
            userRequest = service.getUserShareList(offset, userId);
        }


    }

    @Override
    protected void initLogics() {
        service = (ShareModel) getLogic(ShareApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls are cancelled and cleared, since either one may be outstanding.
        if (productRequest != null) {
            productRequest.cancelCall();
            productRequest = null;
        }
        if(userRequest!=null){
            userRequest.cancelCall();
            userRequest = null;
        }
    }

     /*分享记录回调*/
    public void onEventMainThread(ProductShareListEvent event) {
        // Success only for code "-100" with no message.
        if (event.code.equals("-100")
                && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                if (productList.size() == 0) {
                    loadingView.showEmpty(5);
                } else {
                    showToast("没有更多数据!");
                }
            } else {
                // Offset 0 means a first load or a reload, so the old rows are dropped. For
                // example, 10 rows give offset 10 for the next page.
                if (offset == 0)
                    productList.clear();
                productList.addAll(event.listData);
                offset = productList.size();

                if (productAdapter == null) {
                    // Built on the first non-empty page; later pages pass the grown list to
                    // setItems.
                    productAdapter = new ProductShareRecordAdapter(this,productList,this);
                    listView.setAdapter(productAdapter);
                } else {
                    productAdapter.setItems(productList);
                }
                // This branch posts RefreshRunnable after 200 ms instead of calling showSuccess
                // directly, as the user branch does.
                AppResources.postDelayed(new RefreshRunnable(this), 200);

            }
        } else {
            // When rows are already shown, an error only shows a toast and keeps them.
            if (productList.size() == 0)
                loadingView.showError();
            else {
                showToast("网络异常");
            }
        }
        // Runs at the end of every reply, so the refresh indicator stops.
        refreshListView.onRefreshComplete();
    }


    /**
     * Same flow as the product handler, for one user's shares, using userList and the same offset.
     */
    public void onEventMainThread(UserShareListEvent event) {
        if (event.code.equals("-100")
                && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                if (userList.size() == 0) {
                    loadingView.showEmpty(5);
                } else {
                    showToast("没有更多数据!");
                }
            } else {
                if (offset == 0)
                    userList.clear();
                userList.addAll(event.listData);
                offset = userList.size();

                if (userAdapter == null) {
                    // This adapter also gets the nickname and avatar read from the extras.
                    userAdapter = new UserShareRecordAdapter(this,userList,this,nickname,avatarUrl);
                    listView.setAdapter(userAdapter);
                } else {
                    userAdapter.setItems(userList);
                }
                // Unlike the product branch, success is shown at once.
                loadingView.showSuccess();

            }
        } else {
            if (userList.size() == 0)
                loadingView.showError();
            else {
                showToast("网络异常");
            }
        }
        refreshListView.onRefreshComplete();
    }
}
