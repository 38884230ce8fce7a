/*
 * List row delegate for a buy record shown with fragment_buy_record_ing_item. The views found in
 * onBindViews are the ones onSetViews wires to three click listeners, so onBindViews must run
 * first. onUpdateViews then stores the record and fills the views. Each listener reads that stored
 * record only when clicked, so no click may come before the first bind.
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

public class BuyRecordIngItem implements ItemViewDelegate {
    private View itemView;
    private TextView titleView;
    private ImageView coverImage;
    private TextView joinNumOfMeView;
    private TextView myNumView;
    private TextView buyButton;
    private TagView tagView;
    private TextView joinTextView;
    private TextView periodCodeView;
    Context context;
    /**
     * Null until the first bind; replaced on every rebind of this row.
     */
    BuyRecordListEntity entity;
    /**
     * Chosen at construction; only 1 changes the labels below.
     */
    private final int type;
    private int position;

    public BuyRecordIngItem(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_buy_record_ing_item;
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
        myNumView.setOnClickListener(new IngItemCheckNumbersClick(this));
        itemView.setOnClickListener(new IngItemProductDetailClick(this));
        buyButton.setOnClickListener(new IngItemNewPeriodClick(this));
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        bindBuyRecordEntity((BuyRecordListEntity) model, position);
    }

    public void bindBuyRecordEntity(BuyRecordListEntity entity, int position) {
        this.entity = entity;
        this.position = position;

        // With type 1 the button and join caption get fixed texts; any other type leaves them as
        // they are.
        if (this.type == 1) {
            buyButton.setText("跟买");
            joinTextView.setText("本期参与：");
        }

        // All three nested infos of the record are dereferenced, so each must be non-null.
        ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.productInfo.imgCover, 75), coverImage, ImageOptions.defaultOptions());
        tagView.showTagLevel(entity.productInfo.priceLen);
        titleView.setText(entity.productInfo.title);
        periodCodeView.setText(entity.periodInfo.periodCode+"");
        // Appending "" passes a String, because the int overload of setText expects a resource id.
        joinNumOfMeView.setText(entity.userInfo.joinNum+"");
    }

}
