/*
 * Shows a product's past lottery results in a pull-to-refresh list that can be pulled down to
 * reload and pulled up to load more. bindLoadingView starts the first fetch with the product_id
 * extra, and HistoryRefreshListener issues the later ones. Each answer arrives on the main thread
 * as a HistoryLotteryListEvent. The handler merges rows into lotteryList, keeps pageIndex equal to
 * the number of rows held so it serves as the next offset, and creates or updates the adapter.
 */
package com.evnelia.mm.ui.historyLottery;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.HistoryLotteryListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.HistoryLotteryListEntity;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryLotteryActivity extends ToolBarLoadingViewActivity{

    private PullToRefreshListView refreshList;
    private ListView listView;
    private HistoryListAdapter<HistoryLotteryListEntity> adapter;
    ProductService lotteryApi;
    List<HistoryLotteryListEntity> lotteryList = new ArrayList<>();
    /**
     * Offset for the next fetch: 0 means the next result replaces the list; otherwise it equals
     * lotteryList.size().
     */
    int pageIndex = 0;
    int productId;
    /**
     * Latest pending call, kept so onDestroy can cancel it.
     */
    EventRequestCallback request;

    @Override
    protected View getContentView(){
        // Registered for the screen's whole life, so a page that arrives while it is paused still
        // shows.
        EventBus.getDefault().register(this);
        setupToolbar("往期揭晓",true);
        initRefreshList();
        return refreshList;
    }


    private void initRefreshList(){
        refreshList = (PullToRefreshListView) View.inflate(this, R.layout.activity_history_lottery,null);
        // BOTH enables pull-down reload and pull-up paging, each handled by
        // HistoryRefreshListener.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshList.getRefreshableView();
        // 设置当滑动的时候停止加载
        listView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true));
        refreshList.setOnRefreshListener(new HistoryRefreshListener(this));
    }


    @Override
    protected void bindLoadingView(StatusLayout statusLayout){
        // Relies on lotteryApi having been set by initLogics. getExtras must be non-null, and a
        // missing product_id reads as 0.
        statusLayout.showLoading();
        productId = getIntent().getExtras().getInt("product_id");
        request = lotteryApi.fetchHistoryLotteryList(productId,pageIndex);
    }

    @Override
    protected void initLogics(){
        lotteryApi = (ProductService) getLogic(ProductService.class);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Matches the register call in getContentView; any fetch still in flight is cancelled as
        // well.
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancelCall();
            request = null;
        }
    }


    public void onEventMainThread(HistoryLotteryListEvent event){
        if(event.code.equals("-100") && event.message == null){
            // An empty page shows the empty view only when nothing is loaded yet; otherwise it
            // means the end was reached and only a toast appears.
            if (event.listData == null || event.listData.size() == 0){
                if(lotteryList.size() == 0){
                    loadingView.showEmpty(0);
                }else{
                    showToast("没有更多数据!");
                }

            }else {
                // pageIndex is 0 after a pull-down, so the reload replaces the old rows. Once 100
                // or more rows are held, further pages are dropped: with 20-row pages, the fifth
                // load brings pageIndex to 100 and the sixth is refused.
                if(pageIndex == 0){
                    lotteryList.clear();
                }else if(pageIndex > 100 || pageIndex == 100){
                    refreshList.onRefreshComplete();
                    showToast("更多往期被隐藏啦！");
                    // Returns before the shared onRefreshComplete call, which is why that call is
                    // made just above.
                    return;
                }
                lotteryList.addAll(event.listData);
                // Example: 20 rows followed by another 20 give pageIndex 40, the offset the next
                // pull-up sends.
                pageIndex = lotteryList.size();
                if(adapter == null){
                    adapter = new HistoryLotteryAdapter(this,lotteryList,this);
                    listView.setAdapter(adapter);
                }else {
                    adapter.setItems(lotteryList);
                }
                // ResetLoadingTask switches the loading view to its content state 200 ms later.
                AppResources.postDelayed(new ResetLoadingTask(this),200);
            }
        }else {
            // A failure replaces the screen with the error view only when no rows are shown;
            // otherwise the rows stay and a toast appears.
            if(lotteryList.size()==0){
                loadingView.showError();
            }else {
                showToast("网络异常");
            }
        }
        // Ends the pull animation on every path except the capped one, which ends it itself.
        refreshList.onRefreshComplete();
    }
}
