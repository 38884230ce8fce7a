/*
 * List row delegate that renders one buy record with the fragment_buy_record_count_down_item
 * layout. onBindViews caches the child views, onSetViews attaches three click listeners to them,
 * and onUpdateViews fills them from a record. That order is required: the listeners attach to the
 * cached views and read entity, which is null until a record is bound. Because the listeners read
 * entity at click time, a reused row acts on its latest record.
 */
package com.evnelia.mm.ui.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.ItemViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

public class BuyRecordCountDownItem implements ItemViewDelegate {
    private View itemView;
    private TextView titleView;
    private ImageView coverImage;
    private TextView joinNumOfMeView;
    private TextView myNumView;
    private TagView tagView;
    private TextView joinTextView;
    private TextView buyButton;
    private TextView periodCodeView;

    Context context;
    /**
     * The record last bound by bindBuyRecordEntity; the click listeners read it.
     */
    BuyRecordListEntity entity;
    /**
     * Set once per delegate; 1 changes the button and caption labels.
     */
    private final int type;
    private int position;

    public BuyRecordCountDownItem(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_buy_record_count_down_item;
    }

    @Override
    public void onBindViews(View view) {
        itemView = view;
        titleView = (TextView) view.findViewById(R.id.product_title);
        coverImage = (ImageView) view.findViewById(R.id.product_img_cover);
        joinNumOfMeView = (TextView) view.findViewById(R.id.join_num_of_me);
        myNumView = (TextView) view.findViewById(R.id.tv_my_num);
        tagView = (TagView) view.findViewById(R.id.iv_tag);
        joinTextView = (TextView) view.findViewById(R.id.join_text);
        buyButton = (TextView) view.findViewById(R.id.buy);
        periodCodeView = (TextView) view.findViewById(R.id.period_code);
    }

    @Override
    public void onSetViews() {
        myNumView.setOnClickListener(new CountDownItemCheckNumbersClick(this));
        itemView.setOnClickListener(new CountDownItemProductDetailClick(this));
        buyButton.setOnClickListener(new CountDownItemNewPeriodClick(this));
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        bindBuyRecordEntity((BuyRecordListEntity) model, position);
    }

    public void bindBuyRecordEntity(BuyRecordListEntity entity, int position) {
        this.entity = entity;
        this.position = position;

        // Other types leave both labels untouched, which is enough because type is fixed for this
        // delegate.
        if (this.type == 1) {
            buyButton.setText("购买");
            joinTextView.setText("本期参与：");
        }

        // productInfo, periodInfo and userInfo must be non-null, or binding throws.
        ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.productInfo.imgCover, 75), coverImage, ImageOptions.defaultOptions());
        tagView.showTagLevel(entity.productInfo.priceLen);
        titleView.setText(entity.productInfo.title);
        // The +"" turns the int into text; setText(int) would instead look it up as a string
        // resource id.
        periodCodeView.setText(entity.periodInfo.periodCode+"");
        joinNumOfMeView.setText(entity.userInfo.joinNum+"");
    }
}
