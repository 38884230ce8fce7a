/*
 * Lists product categories through a delegate-based adapter whose holder binds the title, logo and
 * divider lines and opens that category's product list when tapped. Category id 0 is drawn
 * differently from the rest. Each holder keeps its bound category so OpenCategoryListener can read
 * the id and title.
 */
package com.evnelia.mm.ui.products;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.ProductCategoryListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class ProductCategoryAdapter<T> extends DelegateListAdapter<ProductCategoryListEntity> {

    final Context context;

    protected ProductCategoryAdapter(List<ProductCategoryListEntity> data, Context context) {
        super(data);
        this.context =context;
    }

    @Override
    public ItemViewDelegate<ProductCategoryListEntity> createDelegate(Object item) {
        // Each call returns a new holder, so every row keeps its own bound category.
        return new CategoryItemHolder();
    }

    class CategoryItemHolder implements ItemViewDelegate {
        // 供外部监听器访问所属的适配器
        final ProductCategoryAdapter<T> outer = ProductCategoryAdapter.this;
        private View rootView;
        private TextView titleView;
        private ImageView logoView;
        private View littleLine, line;
        ProductCategoryListEntity category;
        private int position;


        @Override
        public void onUpdateViews(Object model, int position) {
            bind((ProductCategoryListEntity)model, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_product_menu_item;
        }

        @Override
        public void onBindViews(View view) {
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.tv_title);
            littleLine = view.findViewById(R.id.littie_line);
            line = view.findViewById(R.id.line);
            logoView = (ImageView) view.findViewById(R.id.logo);
        }

        @Override
        public void onSetViews() {
            rootView.setOnClickListener(new OpenCategoryListener(this));
        }

        public void bind(ProductCategoryListEntity category, int position) {
            this.position = position;
            this.category = category;

            // Category id 0 gets the full-width line and no logo. Other ids get the short line and
            // their logo.
            if (category.categoryId == 0) {
                littleLine.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
                // Cancelling any pending load stops a late logo for a previously bound category
                // from appearing in this recycled id-0 row.
                ImageLoader.getInstance().cancelDisplayTask(logoView);
                logoView.setImageDrawable(null);
            } else {
                littleLine.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                // A null logo is turned into an empty string before being passed to the loader.
                ImageLoader.getInstance().displayImage(
                        NullSafeStrings.nullToEmpty((category.logo)),
                        logoView,
                        ImageOptions.defaultOptions());
            }

            titleView.setText(category.title);
        }
    }
}
