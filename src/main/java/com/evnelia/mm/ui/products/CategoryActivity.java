/*
 * Shows the product category list. The screen registers on the event bus while building its
 * content view, asks the product service for categories when the loading view is bound, and
 * rebuilds the list when a ProductCategoryListEvent arrives on the main thread. On every
 * successful result an "all products" entry with id 0 is placed first. A failure shows the error
 * state only if nothing has been listed yet, and otherwise shows a toast. On destroy the screen
 * unregisters and cancels any pending request.
 */
package com.evnelia.mm.ui.products;

import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.Event.ProductCategoryListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.ProductCategoryListEntity;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends ToolBarLoadingViewActivity {
    private ListView categoryListView;
    private ProductService categoryService;
    private EventRequestCallback categoryRequest;
    private List<ProductCategoryListEntity> categories = new ArrayList<>();
    private ProductCategoryListEntity allCategory;
    private ProductCategoryAdapter<ProductCategoryListEntity> categoryAdapter;

    @Override
    protected View getContentView() {
        EventBus.getDefault().register(this);
        setupToolbar("商品分类", false);
        // This entry is prepended to every successful result, so after a success the list holds at
        // least one row.
        allCategory = new ProductCategoryListEntity(0, "全部商品");
        categoryListView = (ListView) View.inflate(this, R.layout.fragment_category, null);
        return categoryListView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (categoryRequest != null) {
            categoryRequest.cancelCall();
            categoryRequest = null;
        }
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        // The handle is kept so onDestroy can cancel the call. The data comes back later as a
        // ProductCategoryListEvent, not as a return value.
        categoryRequest = this.categoryService.fetchProductCategories();
    }

    @Override
    protected void initLogics() {
        // bindLoadingView dereferences categoryService, so this lookup has to have run before it.
        this.categoryService = (ProductService) getLogic(ProductService.class);
    }

    public void onEventMainThread(ProductCategoryListEvent event) {
        // Success means code "-100" with no message. event.code must be non-null, because equals
        // is called on it.
        if (event.message == null && event.code.equals("-100")) {
            categories.clear();
            if (event.listData != null && event.listData.size() != 0) {
                categories.add(allCategory);
                categories.addAll(event.listData);
            } else {
                categories.add(allCategory);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryListAdapter(this, categories, CategoryActivity.this);
                categoryListView.setAdapter(categoryAdapter);
            } else {
                // The existing adapter gets the same list object that was just refilled.
                categoryAdapter.setItems(categories);
            }
            loadingView.showSuccess();
        } else {
            // If no categories have been shown yet, the error screen appears. If an earlier list
            // is showing, it stays visible and only a toast appears.
            if (categories.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常！");
            }
        }
    }
}
