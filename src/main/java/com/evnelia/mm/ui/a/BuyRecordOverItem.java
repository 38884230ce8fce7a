/*
 * List row delegate for a finished buy record, using fragment_buy_record_over_item. onBindViews
 * caches the views, onSetViews attaches three click listeners that read entity when clicked, and
 * onUpdateViews binds a record, in that order. Besides the shared fields, it shows the lottery
 * user's nickname and join count, and clears them when the record has none.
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

public class BuyRecordOverItem implements ItemViewDelegate {
    private View itemView;
    private TextView titleView;
    private ImageView coverImage;
    private TextView joinNumOfMeView;
    private TextView userJoinNumView;
    private TextView nicknameView;
    private TextView myNumView;
    private TagView tagView;
    private TextView joinTextView;
    private TextView buyButton;
    private TextView periodCodeView;

    /**
     * Used by the click listeners to start activities; final, so each delegate keeps one context.
     */
    final Context context;
    /**
     * The record most recently bound; the listeners read it at click time.
     */
    BuyRecordListEntity entity;
    /**
     * Fixed at construction; the value 1 relabels the button and join caption.
     */
    private final int type;
    private final int variant;
    private int position;

    public BuyRecordOverItem(Context context, int type, int variant) {
        this.context = context;
        this.type = type;
        this.variant = variant;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_buy_record_over_item;
    }

    @Override
    public void onBindViews(View view) {
        itemView = view;
        titleView = (TextView) view.findViewById(R.id.product_title);
        coverImage = (ImageView) view.findViewById(R.id.product_img_cover);
        joinNumOfMeView = (TextView) view.findViewById(R.id.join_num_of_me);
        userJoinNumView = (TextView) view.findViewById(R.id.user_join_num);
        nicknameView = (TextView) view.findViewById(R.id.nickname);
        myNumView = (TextView) view.findViewById(R.id.tv_my_num);
        tagView = (TagView) view.findViewById(R.id.iv_tag);
        joinTextView = (TextView) view.findViewById(R.id.join_text);
        buyButton = (TextView) view.findViewById(R.id.buy);
        periodCodeView = (TextView) view.findViewById(R.id.period_code);
    }

    @Override
    public void onSetViews() {
        myNumView.setOnClickListener(new OverItemCheckNumbersClick(this));
        itemView.setOnClickListener(new OverItemProductDetailClick(this));
        buyButton.setOnClickListener(new OverItemNewPeriodClick(this));
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        bindBuyRecordEntity((BuyRecordListEntity) model, position);
    }

    public void bindBuyRecordEntity(BuyRecordListEntity entity, int position) {
        this.entity = entity;
        this.position = position;

        // Other types leave the two labels alone, which holds for every bind because type never
        // changes.
        if (this.type == 1) {
            buyButton.setText("购买");
            joinTextView.setText("本期参与：");
        }

        // Binding throws if productInfo, periodInfo or userInfo is null.
        ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.productInfo.imgCover, 75), coverImage, ImageOptions.defaultOptions());
        tagView.showTagLevel(entity.productInfo.priceLen);
        titleView.setText(entity.productInfo.title);
        periodCodeView.setText(entity.periodInfo.periodCode+"");
        // Ints get +"" so that setText receives text and not a resource id.
        joinNumOfMeView.setText(entity.userInfo.joinNum+"");

        // With no lotteryUser both views are emptied, so a reused row shows no earlier winner.
        if(entity.lotteryUser!=null) {
            nicknameView.setText(entity.lotteryUser.nickName);
            // The lottery user's join count is converted to text the same way.
            userJoinNumView.setText(entity.lotteryUser.joinNum+"");
        } else {
            nicknameView.setText("");
            userJoinNumView.setText("");
        }

    }
}
