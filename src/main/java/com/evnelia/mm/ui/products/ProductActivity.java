/*
 * Lists the products of one category, with pull-to-refresh at both ends and a cart button showing
 * the cart's item count. The category id and title come from the launch extras. A first page is
 * requested when the loading view is bound; pull-down starts again from offset 0, and pull-up asks
 * for the next page at the current product count. Each ProductListEntityEvent either replaces or
 * extends the shared products list. The cart badge is recounted on resume and on every
 * RefreshCartEvent. A transparent full-window overlay is added to the decor view and is emptied on
 * low memory or by a message to ProductMessageHandler.
 */
package com.evnelia.mm.ui.products;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.ProductListEntityEvent;
import com.evnelia.mm.Event.RefreshCartEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.entity.ProductListEntity;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends ToolBarLoadingViewActivity {
    public TextView cartCountView;
    public FrameLayout overlayLayout;
    /**
     * This is set while the overlay is being emptied. Both onLowMemory and ProductMessageHandler
     * reset it to false.
     */
    public boolean clearingOverlay = false;
    public Handler overlayHandler = new ProductMessageHandler(this);
    ProductService productService;
    EventRequestCallback productRequest;
    public View cartButtonView;
    /**
     * This is the offset of the next page and equals the number of products loaded. 0 means the
     * next result replaces the list.
     */
    int pageOffset = 0;
    int categoryId;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private ProductBaseAdapter<ProductListEntity> productAdapter;
    private CartItemRepository cartDao;
    private long cartCount;
    private List<ProductListEntity> products = new ArrayList<>();
    /**
     * Read once, when the activity object is constructed.
     */
    private String settingStatus = AppPrefs.getSettingStatus();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the latest request can be cancelled, because every refresh overwrites
        // productRequest.
        if (productRequest != null)
            productRequest.cancelCall();
    }

    @Override
    protected View getContentView() {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras must be non-null. A missing categoryId reads as 0.
        categoryId = bundle.getInt("categoryId");
        setupToolbar(bundle.getString("title"), true);
        cartButtonView = getCartView();
        cartButtonView.setVisibility(View.VISIBLE);
        cartButtonView.setOnClickListener(new CartButtonClickListener(this));
        cartCountView = (TextView) cartButtonView.findViewById(R.id.cart_num);
        initListView();
        // The overlay is attached to the decor view above the whole window and starts empty.
        overlayLayout = createOverlay();
        return refreshListView;
    }

    private void initListView() {

        refreshListView = (PullToRefreshListView) View.inflate(this, R.layout.fragment_product, null);
        // BOTH enables pull-down refresh and pull-up paging, and ProductRefreshListener handles
        // both.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        // Image loading pauses while the list scrolls and while it flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        refreshListView.setOnRefreshListener(new ProductRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The repository is fetched lazily here, so cartDao stays null until the first resume.
        if (cartDao == null) {
            cartDao = CartItemRepositoryProvider.getRepository();
        }
        cartCount = cartDao.count();
        // A count of 0 hides the badge, and INVISIBLE keeps its space. Counts from 1 to 99 show
        // the number, and anything above 99 shows "99+", so 150 shows "99+".
        if (cartCount == 0) {
            cartCountView.setVisibility(View.INVISIBLE);
        } else {
            if (cartCount > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(cartCount + "");
            }
            cartCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        productRequest = productService.fetchProductList(categoryId, pageOffset);
    }

    @Override
    protected void initLogics() {
        this.productService = (ProductService) getLogic(ProductService.class);
    }

    public void onEventMainThread(ProductListEntityEvent event) {
        if (event.message == null && event.code.equals("-100")) {
            if (event.listData == null || event.listData.size() == 0) {
                // An empty page is an empty state only when nothing has been loaded. Otherwise it
                // means there are no more products.
                if (products.size() == 0) {
                    loadingView.showEmpty(0);
                } else {
                    showToast("没有更多商品！");
                }
            } else {
                // Offset 0 marks a first load or a pull-down, so the old items are dropped before
                // the new ones are added.
                if (pageOffset == 0) {
                    products.clear();
                }
                products.addAll(event.listData);
                // The next page starts after everything loaded so far. For example, a page of 20
                // and then another 20 give offsets 20 and then 40.
                pageOffset = products.size();
                if (productAdapter == null) {
                    productAdapter = new ProductListAdapter(this, products, ProductActivity.this);
                    listView.setAdapter(productAdapter);
                } else {
                    productAdapter.setItems(products);
                }
            }
            loadingView.showSuccess();
        } else {
            if (products.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常！");
            }
        }
        // This runs on every outcome, so the pull-to-refresh indicator always stops.
        refreshListView.onRefreshComplete();
    }

    private FrameLayout createOverlay() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();

        FrameLayout overlay = new FrameLayout(ProductActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(layoutParams);
        // The transparent background keeps the window content visible beneath the overlay.
        overlay.setBackgroundResource(android.R.color.transparent);
        rootView.addView(overlay);
        return overlay;
    }

    @Override
    public void onLowMemory() {
        // The flag is raised while the overlay is emptied. A failure in removeAllViews is printed
        // and does not stop the flag from being reset.
        clearingOverlay = true;
        try {
            overlayLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearingOverlay = false;

        super.onLowMemory();
    }

    public void onEventMainThread(RefreshCartEvent event) {
        // cartDao is assigned in onResume, so this handler depends on the event arriving after the
        // first resume.
        cartCount = cartDao.count();
        if (cartCount == 0) {
            cartCountView.setVisibility(View.INVISIBLE);
        } else {
            if (cartCount > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(cartCount + "");
            }
            cartCountView.setVisibility(View.VISIBLE);
        }
    }
}
