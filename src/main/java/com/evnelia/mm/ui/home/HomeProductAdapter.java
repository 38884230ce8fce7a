/*
 * Shows products two to a row on the home screen, using the pairing adapter base with a single
 * holder type. For each new row view, the base adapter gets a ProductPairHolder. The holder finds
 * both cells' views, registers itself as their click listener, and on every update fills the left
 * and right cells from the list. Tapping a cell opens the product detail screen for that product's
 * period. Tapping a cart icon builds a CartItem with a default quantity and posts it on the
 * EventBus along with the cover image and its window position.
 */
package com.evnelia.mm.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirel.common.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.Event.AddToCartEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.entity.HomeHotProdctAdapterItem;
import com.evnelia.mm.entity.ProductListEntity;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeProductAdapter<P> extends AbstractItemViewAdapter<ProductListEntity> {
    /**
     * Used to start the detail activity when a cell is clicked.
     */
    private final Context context;

    protected HomeProductAdapter(final List<ProductListEntity> productList,
                                 final Context context) {
        super(productList);
        this.context = context;
    }

    @Override
    public HomeHotProdctAdapterItem<ProductListEntity> createItem(Object type) {
        return new ProductPairHolder();
    }

    /**
     * Holds the views of one row's two cells and the products last bound into them. The base
     * adapter keeps it in the row view's tag and reuses it when the view is recycled.
     */
    private class ProductPairHolder implements View.OnClickListener, HomeHotProdctAdapterItem<ProductListEntity> {
        private List<ProductListEntity> items;
        private int index;

        private View itemView;
        private RelativeLayout layout1;
        private RelativeLayout layout2;
        private TextView title1;
        private TextView title2;
        private ImageView cover1;
        private ImageView cover2;
        private ProgressBar progress1;
        private ProgressBar progress2;
        private TextView percent1;
        private TextView percent2;
        private View addCart1;
        private View addCart2;
        private TagView tag1;
        private TagView tag2;
        /**
         * Filled by getLocationInWindow with the cover's x and y in the window, and reused on
         * every cart click.
         */
        private int[] location = new int[2];
        private ProductListEntity product1;
        private ProductListEntity product2;
        private Drawable drawable;
        private CartItem cartItem;
        private int number;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_home_hot_product_item;
        }

        @Override
        public void onBindViews(View target) {
            itemView = target;
            layout1 = (RelativeLayout) target.findViewById(R.id.item_1);
            title1 = (TextView) target.findViewById(R.id.title_1);
            cover1 = (ImageView) target.findViewById(R.id.img_cover_1);
            progress1 = (ProgressBar) target.findViewById(R.id.progress_1);
            percent1 = (TextView) target.findViewById(R.id.baifen_1);
            addCart1 = target.findViewById(R.id.iv_add_cart_1);
            tag1 = (TagView) target.findViewById(R.id.iv_tag_1);

            layout2 = (RelativeLayout) target.findViewById(R.id.item_2);
            title2 = (TextView) target.findViewById(R.id.title_2);
            cover2 = (ImageView) target.findViewById(R.id.img_cover_2);
            progress2 = (ProgressBar) target.findViewById(R.id.progress_2);
            percent2 = (TextView) target.findViewById(R.id.baifen_2);
            addCart2 = target.findViewById(R.id.iv_add_cart_2);
            tag2 = (TagView) target.findViewById(R.id.iv_tag_2);
        }

        @Override
        public void onSetViews() {
            // Both cells and both cart icons share this one listener, and onClick tells them apart
            // by view id.
            layout1.setOnClickListener(this);
            layout2.setOnClickListener(this);
            addCart1.setOnClickListener(this);
            addCart2.setOnClickListener(this);
        }

        @Override
        public void onUpdateViews(List<ProductListEntity> items, int index) {
            this.items = items;
            this.index = index;

            // Left product is at index * 2 and right at index * 2 + 1; an odd last row has no
            // right product, and its cell shows nothing.
            product1 = items.get(index * 2);
            title1.setText(product1.title);
            progress1.setMax(product1.requireNum);
            progress1.setProgress(product1.soldNum);
            ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(product1.imgCover, 150),
                    cover1, ImageOptions.getDisplayOptions());
            // Integer arithmetic truncates the percentage: 37 sold of 120 required gives 3700 /
            // 120 = 30, shown as 30%.
            percent1.setText(product1.soldNum * 100 / product1.requireNum + "%");
            tag1.showTagLevel(product1.priceLen);

            if (index * 2 + 1 >= items.size()) {
                // INVISIBLE rather than GONE keeps the empty right cell's space, so the left cell
                // keeps its width.
                layout2.setVisibility(View.INVISIBLE);
                return;
            }
            layout2.setVisibility(View.VISIBLE);
            product2 = items.get(index * 2 + 1);
            title2.setText(product2.title);
            progress2.setMax(product2.requireNum);
            progress2.setProgress(product2.soldNum);
            ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(product2.imgCover, 150),
                    cover2, ImageOptions.getDisplayOptions());
            percent2.setText(product2.soldNum * 100 / product2.requireNum + "%");
            tag2.showTagLevel(product2.priceLen);
        }

        @Override
        public void onClick(View v) {
            // Clicks act on product1 and product2, the products bound by the latest onUpdateViews
            // for this row.
            switch (v.getId()) {
                case R.id.item_1: {
                    int periodId = product1.periodId;
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the product's period id under the key period_id.
                    bundle.putInt("period_id", periodId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.iv_add_cart_1:
                    addToCart(cover1, product1);
                    break;
                case R.id.item_2: {
                    int periodId = product2.periodId;
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("period_id", periodId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.iv_add_cart_2:
                    addToCart(cover2, product2);
                    break;
            }
        }

        /**
         * Copies the product's fields into a new CartItem and picks how many to add. It then posts
         * an AddToCartEvent carrying the item, the cover's drawable, its window location, 150, and
         * the screen width minus one converted by pxToDp and halved.
         */
        private void addToCart(ImageView iv, ProductListEntity item) {
            iv.getLocationInWindow(location);
            drawable = iv.getDrawable();
            cartItem = new CartItem();
            cartItem.setTitle(item.title);
            cartItem.setImgCover(item.imgCover);
            cartItem.setPriceLen(item.priceLen);
            cartItem.setIsSelect(false);
            cartItem.setPeriodCode(item.periodCode);
            cartItem.setPeriodId(item.periodId);
            cartItem.setRequireNum(item.requireNum);
            cartItem.setSoldNum(item.soldNum);
            // productId is turned into a string and parsed, so parseLong throws unless that string
            // is a whole number in long range.
            cartItem.setProductId(Long.parseLong("" + item.productId));
            // Default quantity depends on the price level and, at level 1, on the required total
            if (item.priceLen == 1) {
                if (item.requireNum < 2000) {
                    number = 1;
                } else if (item.requireNum < 5000) {
                    number = 5;
                } else {
                    number = 10;
                }
            } else {
                number = item.priceLen;
            }
            // The quantity is capped at what is left: requireNum 100, soldNum 95 and a default of
            // 10 give 5.
            if (number > item.requireNum - item.soldNum) {
                cartItem.setNumber(item.requireNum - item.soldNum);
            } else {
                cartItem.setNumber(number);
            }
            EventBus.getDefault().post(new AddToCartEvent(cartItem, drawable, location, 150,
                    AppResources.pxToDp(DensityUtils.getScreenWidth() - 1) / 2));
        }
    }
}
