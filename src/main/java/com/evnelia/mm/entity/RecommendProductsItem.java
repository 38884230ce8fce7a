/*
 * Binds one RecommendProductListEntity to a list row through ItemViewDelegate. onBindViews caches
 * the row root and its child views, onSetViews puts a click listener on the root, and
 * onUpdateViews stores the entity and fills the views. onBindViews must run first, since the other
 * two use the cached views. A click opens ProductDetailActivity with the bound period id.
 */
package com.evnelia.mm.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvirel.common.adapter.ItemViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

public class RecommendProductsItem implements ItemViewDelegate<RecommendProductListEntity> {

    final Context context;
    private TagView mIv_tag;
    private ImageView mImg_cover;
    private TextView mTv_title;
    private ProgressBar mProgress;
    /**
     * The entity from the latest onUpdateViews, read by the click listener when clicked.
     */
    RecommendProductListEntity model;
    private View root;
    private int position;

    public RecommendProductsItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.loading_recommend_product;
    }

    @Override
    public void onBindViews(View root) {
        // Kept so onSetViews can attach the click listener to the whole row.
        this.root = root;
        mImg_cover = (ImageView) root.findViewById(R.id.img_cover);
        mIv_tag = (TagView) root.findViewById(R.id.iv_tag);
        mTv_title = (TextView) root.findViewById(R.id.tv_title);
        mProgress = (ProgressBar) root.findViewById(R.id.progress);
    }

    @Override
    public void onSetViews() {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads model at click time, so the period id comes from the most recently bound
                // entity.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // Passed under the key "period_id" in the intent extras.
                bundle.putInt("period_id", model.periodId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onUpdateViews(RecommendProductListEntity model, int position) {
        this.model = model;
        this.position = position;
        mTv_title.setText(model.title);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max; with requireNum 100 and soldNum 40 the bar shows 40 of 100.
        mProgress.setMax(model.requireNum);
        mProgress.setProgress(model.soldNum);
        // The cover URL goes through NullSafeStrings.emptyIfNull before the shared ImageLoader
        // loads it into the cover view with ImageOptions.
        ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(model.imgCover, 0x50), mImg_cover, ImageOptions.getOptions());
        // TagView chooses the tag shown from the integer price level.
        mIv_tag.showTagLevel(model.priceLen);
    }
}
