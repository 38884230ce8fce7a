/*
 * Lists products through a delegate-based adapter, giving each row a ProductItemHolder that binds
 * title, cover, progress and remaining count and attaches click listeners. Tapping the row opens
 * the detail screen. Tapping add-to-cart copies the cover drawable into the hosting
 * ProductActivity's overlay, then scales, rotates and moves it toward the cart count view. The
 * holder's product, location and animatingCount are shared with those listener classes. The
 * context must be a ProductActivity, because the animation code casts it to one.
 */
package com.evnelia.mm.ui.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.entity.ProductListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class ProductBaseAdapter<P> extends DelegateListAdapter<ProductListEntity> {

    final Context context;

    protected ProductBaseAdapter(List<ProductListEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<ProductListEntity> createDelegate(Object item) {
        // Each call returns a new holder, so every row keeps its own product, location array and
        // animation counter.
        return new ProductItemHolder();
    }

    /**
     * onBindViews must run before onSetViews and bind, because both use the view fields it fills.
     */
    class ProductItemHolder implements ItemViewDelegate{
        // 供外部监听器访问所属的适配器
        final ProductBaseAdapter<P> outer = ProductBaseAdapter.this;
        private TextView titleView;
        ImageView coverView;
        private ProgressBar progressBar;
        private TextView requireNumView, remainingView;
        private View rootView;
        private TagView tagView;
        private TextView addCartButton;
        Drawable drawable;
        ProductListEntity product;
        CartItem cartItem;
        private int position;
        /**
         * Reused on every click: AddToCartClickListener fills it with the cover's window x and y,
         * and it then serves as the animation start point.
         */
        int[] location = new int[2];

        /**
         * Milliseconds shared by the rotate, scale and translate animations so all three finish
         * together.
         */
        private int animDuration = 1000;
        /**
         * Number of this row's fly animations still running, adjusted by
         * AddToCartAnimationListener.
         */
        int animatingCount = 0;



        @Override
        public void onUpdateViews(Object model, int position) {
            bind((ProductListEntity)model, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_product_content_item;
        }

        @Override
        public void onBindViews(View view) {
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            coverView = (ImageView) view.findViewById(R.id.img_cover);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            requireNumView = (TextView) view.findViewById(R.id.require_total_num);
            remainingView = (TextView) view.findViewById(R.id.tv_remaining_num);
            addCartButton = (TextView) view.findViewById(R.id.iv_add_cart);
            tagView = (TagView) view.findViewById(R.id.iv_tag);

        }

        @Override
        public void onSetViews() {
            rootView.setOnClickListener(new OpenDetailListener(this));
            addCartButton.setOnClickListener(new AddToCartClickListener(this));
        }

        public void bind(ProductListEntity product, int position) {
            this.product = product;
            this.position = position;
            titleView.setText(product.title);
            requireNumView.setText("" + product.requireNum);
            // The bar runs from 0 to requireNum and is filled to soldNum. For example, 1000 and
            // 250 fill a quarter of it and show 750 remaining.
            progressBar.setMax(product.requireNum);
            progressBar.setProgress(product.soldNum);
            remainingView.setText("" + (product.requireNum - product.soldNum));

            ImageLoader.getInstance().displayImage(
                    NullSafeStrings.nullToEmpty(product.imgCover, 70),
                    coverView,
                    ImageOptions.defaultOptions());

            // The tag level comes from priceLen, the same value that sets the cart step size when
            // the animation ends.
            tagView.showTagLevel(product.priceLen);
        }



        /**
         * 执行加入动画
         *
         * @param drawable 图片
         * @param startLocation 起始位置
         */
        void flyToCart(Drawable drawable, int[] startLocation) {

            // When clearingOverlay is set, leftover overlay views are removed before the new one
            // is added. The finally block then sets the flag back to true whether or not the
            // animation started.
            if (!((ProductActivity) ProductBaseAdapter.this.context).clearingOverlay) {
                // 没有在清理动画
                playFlyAnimation(drawable, startLocation);
            } else {
                try {
                    // 清理动画
                    ((ProductActivity) ProductBaseAdapter.this.context).overlayLayout.removeAllViews();
                    ((ProductActivity) ProductBaseAdapter.this.context).clearingOverlay = false;
                    // 开始动画
                    playFlyAnimation(drawable, startLocation);
                } catch (Exception e) {
                    // Any exception is printed and swallowed. If it happens before the listener is
                    // attached, no cart event is posted for that click.
                    e.printStackTrace();
                } finally {
                    ((ProductActivity) ProductBaseAdapter.this.context).clearingOverlay = true;
                }
            }
        }

        /**
         * Adds v to holderView at 70 by 65 dp, using the given window coordinates as its left and
         * top margins.
         */
        private View addToLayout(FrameLayout holderView, View v, int[] point) {
            // 获取起点坐标
            int startX = point[0];
            int startY = point[1];

            // 布局参数
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    com.talvirel.common.utils.DensityUtils.dp2px(ProductBaseAdapter.this.context, 70),
                    com.talvirel.common.utils.DensityUtils.dp2px(ProductBaseAdapter.this.context, 65));
            // 设置偏移量
            params.leftMargin = startX;
            params.topMargin = startY;
            // 添加到布局中
            holderView.addView(v, params);
            return v;
        }


        /**
         * 飞入动画
         * @param drawable 图片
         * @param startLocation 起始位置
         */
        private void playFlyAnimation(Drawable drawable, int[] startLocation) {
            // Shrinks the view from 1.5 times its size down to nothing, pivoting at 10% of its
            // width and height.
            Animation animation = new ScaleAnimation(1.5f,0,1.5f,0,
                    Animation.RELATIVE_TO_SELF,0.1f,Animation.RELATIVE_TO_SELF,0.1f);
            animation.setDuration(animDuration);
            animation.setFillAfter(true);

            // 创建IMageView 加入到overlayLayout
            ImageView iv = new ImageView(ProductBaseAdapter.this.context);
            iv.setImageDrawable(drawable);
            // The flying copy is drawn at 60% opacity so it reads as a ghost of the cover.
            View view = addToLayout(((ProductActivity) ProductBaseAdapter.this.context).overlayLayout, iv, startLocation);
            view.setAlpha(0.6f);

            // 存储在cart的位置
            int[] endLocation = new int[2];
            ((ProductActivity) ProductBaseAdapter.this.context).cartCountView.getLocationInWindow(endLocation);

            // The move is the offset from the start point to the cart count view. For example, a
            // start of (40, 600) and a cart at (300, 1200) give a move of 260 by 600.
            int endX = endLocation[0] - startLocation[0];
            int endY = endLocation[1] - startLocation[1];


            Animation translateAnimation = new TranslateAnimation(
                    0, endX, 0, endY);

            Animation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            rotateAnimation.setDuration(animDuration);
            translateAnimation.setDuration(animDuration);

            // With true, all three animations share the set's interpolator. fillAfter false lets
            // the view return to its place at the end, where the listener then hides it.
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(false);
            set.addAnimation(rotateAnimation);
            set.addAnimation(animation);
            set.addAnimation(translateAnimation);
            set.setAnimationListener(new AddToCartAnimationListener(this, view));
            view.startAnimation(set);
        }

    }
}
