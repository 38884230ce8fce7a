/*
 * A FrameLayout that stacks a plain loading view, an animated loading view, an error view, the
 * subclass's success view and a lazily built empty view, and shows one of them at a time.
 * Subclasses supply the success view and the loading work. initViews builds the views, switches to
 * the animated loading state and calls loadData. Results are then shown through the public
 * showSuccess, showError or empty methods. Retry reloads, and the empty pages' buttons open
 * MainActivity.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evnelia.mm.R;
import com.evnelia.mm.entity.RecommendProductListEntity;
import com.evnelia.mm.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态切换布局
 * <p>
 * 包含：加载、加载失败、加载成功、空
 */
public abstract class StatusLayout extends FrameLayout implements View.OnClickListener {

    /**
     * emptyView stays null until the first empty state, and that first call fixes which layout it
     * holds.
     */
    private View loadingView, errorView, successView, emptyView = null;
    /**
     * Only buttons from inflated layouts are set. onClick compares by identity, so a null button
     * never matches a clicked view.
     */
    private Button emptyButton, addButton, retryButton, billButton;
    private LoadingLayout animLoading;
    /**
     * Set for empty layouts that contain recommendations; type 2 leaves it null.
     */
    private RecommendProductsView recommendView;
    private final Context context;
    private List<RecommendProductListEntity> recommendList = new ArrayList<>();
    /**
     * Stored by showEmpty, but it reaches the recommendation view only when that call first builds
     * the type 0 layout.
     */
    private int pageType = 0;

    public StatusLayout(Context context) {
        super(context);
        this.context = context;
        // Subclasses call initViews once their own fields are set, since it calls back into them.
    }

    /**
     * 加载成功布局
     */
    protected abstract View getSuccessView();

    /**
     * 加载数据
     */
    protected abstract void loadData(StatusLayout statusLayout);

    /**
     * 初始化View
     */
    protected final void initViews() {

        // Each view is created once, so another initViews call adds no duplicates but still reruns
        // showLoading and loadData.
        if (loadingView == null) {
            // 加载中布局
            loadingView = View.inflate(getContext(), R.layout.pager_loading, null);
            addView(loadingView);
        }

        if (animLoading == null) {
            //  帧动画加载
            animLoading = (LoadingLayout) View.inflate(getContext(), R.layout.pager_anima_loading, null);
            addView(animLoading);
        }

        if (errorView == null) {
            // 加载失败布局
            errorView = View.inflate(getContext(), R.layout.pager_error, null);
            addView(errorView);
            errorView.setVisibility(GONE);

            retryButton = (Button) errorView.findViewById(R.id.error_btn_retry);
            retryButton.setOnClickListener(this);
        }

        // The success view is added last, so it lies above the loading and error children in the
        // FrameLayout stack.
        if (successView == null) {
            // 加载成功布局
            successView = getSuccessView();
            addView(successView);
        }
        // 显示加载中
        showLoading();
        // 加载数据
        requestData(this);
    }

    /**
     * 加载数据
     */
    private void requestData(StatusLayout statusLayout) {

        // initViews loads through here, while retry calls loadData directly; both pass this
        // layout.
        loadData(statusLayout);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Retry only calls loadData; it does not switch back to the loading state, so the error
        // view stays until the loader calls another show method.
        if (v == retryButton) {
            loadData(this);
        } else if (v == emptyButton || v == addButton || v == billButton) {
            // The three empty-page buttons share one action: start MainActivity with "type" 10001
            // in the extras.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, MainActivity.class);
            bundle.putInt("type", 10001);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 显示加载界面
     */
    public void showLoading() {
        // Loading uses the animated view; the plain loadingView is hidden by every show method.
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(VISIBLE);
        hideEmpty();
    }

    /**
     * 显示加载失败
     */
    public void showError() {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        animLoading.setVisibility(GONE);
        hideEmpty();
    }

    /**
     * 显示加载成功
     */
    public void showSuccess() {
        successView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        hideEmpty();
    }

    /**
     * 显示空
     */
    public void showEmpty(int pageType) {
        this.pageType = pageType;
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        showEmptyLayout(0);
    }

    /**
     * 购物车空
     */
    public void showCartEmpty() {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        showEmptyLayout(1);
    }

    /**
     * 普通为空
     */
    public void showNormalEmpty() {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        showEmptyLayout(2);
    }

    /**
     * 订单为空
     */
    public void showBillEmpty() {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        showEmptyLayout(3);
    }

    /**
     * 显示红包空布局
     */
    public void showRedPacketEmpty() {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        animLoading.setVisibility(GONE);
        showEmptyLayout(4);
    }

    /**
     * 按类型首次创建空布局，之后只刷新推荐并重新显示
     */
    public void showEmptyLayout(int type) {
        // Because emptyView is built once, the first empty call decides its layout. For example,
        // after showCartEmpty, a later showBillEmpty shows the cart layout again.
        if (emptyView == null) {
            switch (type) {
                case 0:
                    emptyView = View.inflate(getContext(), R.layout.pager_empty, null);
                    addView(emptyView);
                    emptyButton = (Button) emptyView.findViewById(R.id.kong);
                    emptyButton.setOnClickListener(this);
                    recommendView = (RecommendProductsView) emptyView.findViewById(R.id.recommend);
                    // Type 0 uses the caller's pageType; types 1, 3 and 4 use the fixed page types
                    // 2, 8 and 7.
                    recommendView.setPageType(pageType);
                    recommendView.initData();
                    break;
                case 1:
                    emptyView = View.inflate(getContext(), R.layout.pager_cart_empty, null);
                    addView(emptyView);
                    addButton = (Button) emptyView.findViewById(R.id.add);
                    addButton.setOnClickListener(this);
                    recommendView = (RecommendProductsView) emptyView.findViewById(R.id.recommend);
                    recommendView.setPageType(2);
                    recommendView.initData();
                    break;
                case 2:
                    emptyView = View.inflate(getContext(), R.layout.pager_nor_empty, null);
                    addView(emptyView);
                    break;
                case 3:
                    emptyView = View.inflate(getContext(), R.layout.pager_bill_empty, null);
                    addView(emptyView);
                    billButton = (Button) emptyView.findViewById(R.id.bn_bill_empty);
                    billButton.setOnClickListener(this);
                    recommendView = (RecommendProductsView) emptyView.findViewById(R.id.recommend);
                    recommendView.setPageType(8);
                    recommendView.initData();
                    break;
                case 4:
                    emptyView = View.inflate(getContext(), R.layout.pager_red_packet_empty, null);
                    addView(emptyView);
                    recommendView = (RecommendProductsView) emptyView.findViewById(R.id.recommend);
                    recommendView.setPageType(7);
                    recommendView.initData();
                    break;
                // Any other type leaves emptyView null, so nothing is shown and a later call can
                // still build a layout.
                default:
                    break;
            }
        } else {
            // Repeat calls reload the recommendations; type 2 has no recommendation view, so this
            // step is skipped.
            if (recommendView != null) {
                recommendView.initData();
            }
            // Needed because hideEmpty sets it to GONE in every other state; a newly inflated view
            // is already visible.
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏当前页空布局
     */
    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏帧动画
     */
    public void hideLoading() {
        // Hides only the animation and leaves the other views as they are.
        if (animLoading != null) {
            animLoading.setVisibility(GONE);
        }
    }

}
