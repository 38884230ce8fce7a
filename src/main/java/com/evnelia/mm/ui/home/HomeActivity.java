/*
 * Hosts the home screen: a pull-to-refresh product list topped by a header (focus pictures, icons,
 * notification bar) and a tab bar that switches between three product feeds. Tab 0 loads hot
 * products, tab 1 a product list and tab 2 area products. Every feed fills the same products list,
 * and page holds the number of rows loaded, so it also serves as the next offset. Fetches start in
 * bindLoadingView, onResume and onTabSelected. Results arrive as EventBus events handled on the
 * main thread, but only between onResume and onPause. TabBarScrollListener shows a second tab bar
 * in the content layout once the list is scrolled past its headers.
 */
package com.evnelia.mm.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.AreaProductListEvent;
import com.evnelia.mm.Event.HomeLotteryListEvent;
import com.evnelia.mm.Event.HotProductListEvent;
import com.evnelia.mm.Event.ProductListEntityEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.HomeFocusPicView;
import com.evnelia.mm.common.views.HomeIconView;
import com.evnelia.mm.common.views.NotificationBar;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.common.views.TabBar;
import com.evnelia.mm.entity.ProductListEntity;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends ToolBarLoadingViewActivity implements TabBar.TabSelectedListener{


    /**
     * Rows of whichever tab is active: a fetch with page 0 replaces them, and later fetches append
     * to them.
     */
    private List<ProductListEntity> products = new ArrayList<>();
    /**
     * 0 means the next result replaces products; after each load it is set to products.size().
     */
    int page = 0;
    /**
     * Active tab, from 0 to 2; onResume uses it to choose what to reload.
     */
    int tabIndex = 0;
    private LinearLayout stickyTabContainer;
    /**
     * 用于判断是否显示隐藏的tabbar
     */
    LinearLayout tabBarContainer;
    /**
     * Tab bar inside tabBarContainer; TabSwitchListener forwards its selections to tabBar.
     */
    TabBar hiddenTabBar;
    private View headerView;
    private View contentView;

    LotteryRepository homeLotteryApi;
    ProductRepository productApi;
    private HomeProductAdapter<ProductListEntity> adapter;
    PullToRefreshListView refreshList;
    private ListView listView;
    /**
     * Tab bar added to the list as a header; its listener is this activity.
     */
    TabBar tabBar;
    HomeFocusPicView focusPicView;
    private HomeIconView iconView;
    private NotificationBar notificationBar;
    /**
     * Pending notification-bar fetch, cancelled only in onDestroy.
     */
    EventRequestCallback lotteryRequest;
    /**
     * Pending product fetch for the active tab; onPause cancels and clears it.
     */
    EventRequestCallback request;
    private RelativeLayout promoContainer;


    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (lotteryRequest != null) {
            lotteryRequest.cancelCall();
            lotteryRequest = null;
        }
    }


    @Override
    protected void onPause(){
        super.onPause();
        // No events are received while paused, and the product fetch is cancelled. Since request
        // is null afterwards, the next onResume always starts a new fetch.
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancelCall();
            request = null;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        EventBus.getDefault().register(this);
        // Reloads the active tab from offset 0, so its result replaces the rows. If a product
        // fetch is already pending, no new one starts.
        page = 0;
        if (request == null){
            switch (tabIndex) {
                case 0:
                    // fetchHotProducts takes no offset, so only pull-down is enabled for this tab.
                    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    request = productApi.fetchHotProducts();
                    break;

                case 1:
                    refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    request = productApi.fetchProductList(0, page);
                    break;

                case 2:
                    refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    request = productApi.fetchAreaProducts(10, page);
                    break;
            }
        }
        if (AppPrefs.isStore()){

        }
    }


    @Override
    protected View getContentView(){
        // Store mode shows a titled toolbar; otherwise the home toolbar is hidden.
        if (AppPrefs.isStore()) {
            setupToolbar("财神购物",false);
        }else {
            hideHomeToolbar();
        }
        initHeaderViews();
        contentView = View.inflate(this,R.layout.fragment_home_hot_product_listview,null);
        refreshList = (PullToRefreshListView) contentView.findViewById(R.id.refresh_list);
        tabBarContainer = (LinearLayout) contentView.findViewById(R.id.hide_tab_ll);
        hiddenTabBar = (TabBar) tabBarContainer.findViewById(R.id.hide_bar);
        hiddenTabBar.setOnCheckedChangeListener(new TabSwitchListener(this));
        listView = refreshList.getRefreshableView();
        // Two headers are added, the header view and then the tab bar; TabBarScrollListener's
        // threshold of 2 matches this count.
        listView.addHeaderView(headerView);
        listView.addHeaderView(stickyTabContainer);
        listView.setOnScrollListener(new TabBarScrollListener(this));
        refreshList.setOnRefreshListener(new HomeRefreshListener(this));
        // getLoadingLayoutProxy(true, false) changes only the pull-down header labels, not the
        // pull-up footer.
        refreshList.getLoadingLayoutProxy(true, false).setPullLabel("不要拉我，很痛的");
        refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("再拉，裤子要掉了");
        return contentView;
    }


    private void initHeaderViews(){
        headerView = View.inflate(this, R.layout.fragment_home_header,null);
        stickyTabContainer = (LinearLayout) View.inflate(this, R.layout.fragment_home_tab_bar,null);
        tabBar = (TabBar) stickyTabContainer.findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener(this);
        focusPicView = (HomeFocusPicView) headerView.findViewById(R.id.viewPagerContainer);
        iconView = (HomeIconView) headerView.findViewById(R.id.home_icon_view);
        notificationBar = (NotificationBar) headerView.findViewById(R.id.notification_bar);
    }



    @Override
    protected void bindLoadingView(StatusLayout statusLayout){
        // In store mode the header widgets are hidden and no fetch starts here.
        if (AppPrefs.isStore()) {
            focusPicView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            notificationBar.setVisibility(View.GONE);
            promoContainer.setVisibility(View.GONE);
        }else {
            if (adapter==null){
                // The adapter is created before any data arrives, so the product handlers below
                // take their setItems branch.
                adapter = new HomeProductListAdapter(this,products,this);
                listView.setAdapter(adapter);
            }else {
                adapter.setItems(products);
            }
            statusLayout.showSuccess();
            // The waiting dialog stays up until a product result has been handled.
            showWaitingDialog(true);
            lotteryRequest = homeLotteryApi.fetchHomeLotteryList();
            // page is reset so the hot-product result replaces products.
            page = 0;
            request = productApi.fetchHotProducts();
            focusPicView.loadData(this);
        }
    }

    @Override
    protected void initLogics(){
        // Both services must be set before bindLoadingView and onResume start fetches.
        homeLotteryApi = (LotteryRepository) getLogic(LotteryService.class);
        productApi = (ProductRepository)getLogic(ProductService.class);
    }


    public void onEventMainThread(HomeLotteryListEvent event){
        lotteryRequest = null;
        // The bar is shown only for a successful, non-empty result and is hidden on failure; an
        // empty success leaves it as it was.
        if(event.message == null  && event.code.equals("-100")){
            if (event.listData != null && event.listData.size() != 0){
                notificationBar.setVisibility(View.VISIBLE);
                notificationBar.setDatas(event.listData);
            }
        }else {
            notificationBar.setVisibility(View.GONE);
        }
    }


    public void onEventMainThread(HotProductListEvent event){
        // Cleared so that onResume knows no product fetch is pending.
        request = null;
        if(event.message == null  && event.code.equals("-100")){
            // An empty first load shows neither the empty view nor the error view; an empty later
            // page only shows a toast.
            if (event.listData == null || event.listData.size() == 0){
                if(products.size()!=0){
                    showToast("没有更多数据!");
                }

            }else {
                // Example: 10 rows loaded set page to 10. A tab switch or a resume resets page to
                // 0, so the next result replaces those rows.
                if(page == 0){
                    products.clear();
                }
                products.addAll(event.listData);
                page=products.size();
                // Reached only when no adapter exists yet, as in store mode, where bindLoadingView
                // creates none.
                if (adapter==null){
                    adapter = new HomeProductGridAdapter(this,products,this);
                    listView.setAdapter(adapter);
                }else {
                    adapter.setItems(products);
                }
            }
        }else {
            // A failure with nothing shown switches to the error view; otherwise the rows stay and
            // a toast appears.
            if(products.size()==0){
                loadingView.showError();
            }else {
                showToast("网络异常");
            }
        }
        refreshList.onRefreshComplete();
        AppResources.postDelayed(new HideWaitingDialogRunnable(this),200);
    }

    @Override
    public void onTabSelected(int index){
        // page is reset so the new tab's first result replaces the previous tab's rows.
        tabIndex = index;
        page = 0;
        // The previous tab's fetch is cancelled before request is replaced by the new one.
        if(request != null){
            request.cancelCall();
        }
        switch (index){
            case 0:
                showWaitingDialog(true);
                refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                request = productApi.fetchHotProducts();
                break;

            case 1:
                showWaitingDialog(true);
                refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                request = productApi.fetchProductList(0,page);
                break;

            case 2:
                showWaitingDialog(true);
                refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                request = productApi.fetchAreaProducts(10, page);
                break;
        }
    }


    /**
     * Unlike the hot-product handler, this one leaves request set, and a failure only shows a
     * toast, even when the list is empty.
     */
    public void onEventMainThread(ProductListEntityEvent event){
        if(event.message == null  && event.code.equals("-100")){
            if (event.listData == null || event.listData.size() == 0){
                if(products.size()!=0){
                    showToast("没有更多商品！");
                }
            }else {
                if(page == 0){
                    products.clear();
                    // A replacing load also scrolls back to the first item, so the new tab starts
                    // at the top.
                    listView.setSelection(0);
                }
                products.addAll(event.listData);
                page=products.size();
                if (adapter==null){
                    // Only reached when no adapter exists yet.
                    adapter = new HomeProductRowAdapter(this,products,this);
                    listView.setAdapter(adapter);
                }else {
                    adapter.setItems(products);
                }
            }
        }else {
            showToast("网络异常");
        }
        refreshList.onRefreshComplete();
        AppResources.postDelayed(new HideWaitingDialogTask(this),200);
    }

    /**
     * Handles tab 2 results the same way ProductListEntityEvent is handled for tab 1.
     */
    public void onEventMainThread(AreaProductListEvent event){
        if(event.message == null  && event.code.equals("-100")){
            if (event.listData == null || event.listData.size() == 0){
                if(products.size()!=0){
                    showToast("没有更多商品！");
                }
            }else {
                if(page == 0){
                    products.clear();
                    listView.setSelection(0);
                }
                products.addAll(event.listData);
                page=products.size();
                if (adapter==null){
                    adapter = new HomeProductCardAdapter(this,products,this);
                    listView.setAdapter(adapter);
                }else {
                    adapter.setItems(products);
                }
            }
        }else {
            showToast("网络异常");
        }
        refreshList.onRefreshComplete();
        // HideDialogTask hides the waiting dialog after 200 ms.
        AppResources.postDelayed(new HideDialogTask(this),200);
    }

}
