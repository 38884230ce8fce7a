/*
 * Adapter for lottery record rows built on DelegateListAdapter, with one LotteryRecordItemHolder
 * per row. The holder fills a row from the entity's productInfo, lotteryInfo and userInfo. It then
 * uses the numeric status to choose the status text and which action groups, buy-back, delivery
 * and share controls are visible. The holder also handles clicks on its action controls: buy-back,
 * ling_jiang and dui_jiang each start an activity with extras copied from the bound entity, and
 * delivery opens a DeliveryDialog. Cover, row and share clicks go to separate listener classes.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.DeliveryDialog;
import com.evnelia.mm.entity.LotteryRecordListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class LotteryRecordBaseAdapter<L> extends DelegateListAdapter<LotteryRecordListEntity> {

    /**
     * Used to start activities and to build the delivery dialog when a row is clicked.
     */
    final Context context;


    protected LotteryRecordBaseAdapter(List<LotteryRecordListEntity> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<LotteryRecordListEntity> createDelegate(Object o) {
        return new LotteryRecordItemHolder();
    }

    /**
     * Each holder is also the click listener for its five action controls, so onClick reads the
     * entity last bound to this row.
     */
    class LotteryRecordItemHolder implements View.OnClickListener, ItemViewDelegate<LotteryRecordListEntity> {

        final LotteryRecordBaseAdapter<L> adapter = LotteryRecordBaseAdapter.this;

        LotteryRecordListEntity entity;
        private View itemView, shareView;
        private TextView endTimeView, lotteryNumView, titleView, periodView, requireNumView, joinNumView, statusView;
        private View lingjiangLayout, lingjiangBackBuyView, lingjiangView;
        private View duijiangLayout, duijiangBackBuyView, duijiangView;
        private View deliveryView;
        /**
         * Formatted date part of the end time, kept from bindData so the ling_jiang click sends
         * the same end time the row shows.
         */
        private String endTimeText;
        private int position;
        private ImageView coverImage;
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onUpdateViews(LotteryRecordListEntity entity, int position) {
            bindData(entity, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_lottery_record_item;
        }

        @Override
        public void onBindViews(View view) {
            // itemView is the row root; it receives the row-wide click listener in onSetViews.
            itemView = view;
            endTimeView = (TextView) view.findViewById(R.id.end_time);
            lotteryNumView = (TextView) view.findViewById(R.id.lottery_num);
            titleView = (TextView) view.findViewById(R.id.product_title);
            periodView = (TextView) view.findViewById(R.id.period_code);
            requireNumView = (TextView) view.findViewById(R.id.require_total_num);
            joinNumView = (TextView) view.findViewById(R.id.user_join_num);
            coverImage = (ImageView) view.findViewById(R.id.product_img_cover);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            shareView = view.findViewById(R.id.iv_share);
            lingjiangLayout = view.findViewById(R.id.ll_lingjiang);
            lingjiangView = view.findViewById(R.id.ling_jiang);
            lingjiangBackBuyView = view.findViewById(R.id.lingjiang_back_buy);
            duijiangLayout = view.findViewById(R.id.ll_duijiang);
            duijiangView = view.findViewById(R.id.dui_jiang);
            duijiangBackBuyView = view.findViewById(R.id.duijiang_back_buy);
            deliveryView = view.findViewById(R.id.delivery);
        }

        @Override
        public void onSetViews() {
            // Cover, whole-row and share clicks go to separate listener classes that receive this
            // holder; the five action controls are routed to onClick below.
            coverImage.setOnClickListener(new ProductDetailClickListener(this));
            itemView.setOnClickListener(new ProductDetailRowClickListener(this));
            shareView.setOnClickListener(new SharePhotoClickListener(this));

            lingjiangBackBuyView.setOnClickListener(this);
            duijiangBackBuyView.setOnClickListener(this);
            duijiangView.setOnClickListener(this);
            lingjiangView.setOnClickListener(this);
            deliveryView.setOnClickListener(this);
        }

        public void bindData(LotteryRecordListEntity entity, int position) {
            this.entity = entity;
            this.position = position;

            // The cover address goes through NullSafeStrings.nullToEmpty before display.
            ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.productInfo.imgCover, 75),
                    coverImage, ImageOptions.getDisplayOptions());
            // endTime is split at index 10: the first ten characters go through
            // DateFormatUtils.formatDate and the rest is shown after a colon. For a 19-character
            // string, characters 0 to 9 are formatted and 10 to 18 follow. A string shorter than
            // ten characters makes substring throw StringIndexOutOfBoundsException.
            endTimeText = DateFormatUtils.formatDate(entity.lotteryInfo.endTime.substring(
                    0, 10));
            Log.d(TAG, endTimeText);
            endTimeView.setText(endTimeText + ":"
                    + entity.lotteryInfo.endTime.substring(10));
            lotteryNumView.setText(entity.lotteryInfo.lotteryNum);
            titleView.setText(entity.productInfo.title);
            // Each number is concatenated with an empty string because TextView.setText(int) would
            // treat an int as a string resource id.
            periodView.setText("" + entity.lotteryInfo.periodCode);
            requireNumView.setText("" + entity.productInfo.requireNum);
            joinNumView.setText("" + entity.userInfo.joinNum);

            // Each case from 0 to 6 sets the status text and the visibility of the action groups
            // for the recycled row. Any other status leaves every view as the previous binding
            // left it.
            switch (entity.status) {
                case 0: {
                    shareView.setVisibility(View.GONE);
                    statusView.setText("正在备货中……");
                    deliveryView.setVisibility(View.GONE);
                    // When isLocal is "1", the duijiang group is shown with its dui_jiang button;
                    // otherwise the lingjiang group is shown with ling_jiang. In status 0 exactly
                    // one of the two groups is visible.
                    if (entity.productInfo.isLocal.equals("1")) {
                        // 传统领奖or兑奖
                        duijiangLayout.setVisibility(View.VISIBLE);
                        lingjiangLayout.setVisibility(View.GONE);
                        duijiangView.setVisibility(View.VISIBLE);
                    } else {
                        duijiangLayout.setVisibility(View.GONE);
                        lingjiangLayout.setVisibility(View.VISIBLE);
                        lingjiangView.setVisibility(View.VISIBLE);
                    }

                    // Both buy-back buttons show only when isBuy is "1" and isVirtual is "0". They
                    // are toggled together, and only the one inside the visible group can be seen.
                    if (entity.productInfo.isBuy.equals("1")) {
                        //可回购
                        if (entity.productInfo.isVirtual.equals("0")) {
                            duijiangBackBuyView.setVisibility(View.VISIBLE);
                            lingjiangBackBuyView.setVisibility(View.VISIBLE);
                        } else {
                            duijiangBackBuyView.setVisibility(View.GONE);
                            lingjiangBackBuyView.setVisibility(View.GONE);
                        }
                    } else {
                        duijiangBackBuyView.setVisibility(View.GONE);
                        lingjiangBackBuyView.setVisibility(View.GONE);
                    }
                    break;
                }
                // Statuses 1 and 2 hide both action groups, delivery and share, leaving only the
                // status text.
                case 1: {
                    // 确认领奖
                    shareView.setVisibility(View.GONE);
                    statusView.setText("已确认领奖");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    // 回购申请
                    shareView.setVisibility(View.GONE);
                    statusView.setText("已申请回购");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.GONE);
                    break;
                }
                // Statuses 3, 4 and 5 hide both action groups and show share unless isShare is 1;
                // only status 3 also shows delivery.
                case 3: {
                    // 已发货
                    statusView.setText("已发货");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.VISIBLE);
                    if (entity.isShare == 1) {
                        shareView.setVisibility(View.GONE);
                    } else {
                        shareView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 4: {
                    // 回购成功
                    statusView.setText("回购成功");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.GONE);
                    if (entity.isShare == 1) {
                        shareView.setVisibility(View.GONE);
                    } else {
                        shareView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 5: {
                    // 已兑奖
                    statusView.setText("已兑奖");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.GONE);
                    if (entity.isShare == 1) {
                        shareView.setVisibility(View.GONE);
                    } else {
                        shareView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Status 6 shows delivery but never share, and the delivery dialog is later told
                // the status is 6.
                case 6: {
                    // 发奖失败
                    shareView.setVisibility(View.GONE);
                    statusView.setText("发奖失败");
                    duijiangLayout.setVisibility(View.GONE);
                    lingjiangLayout.setVisibility(View.GONE);
                    deliveryView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        public void onClick(View view) {

            Intent intent;
            Bundle bundle;
            // Dispatch is by view id, so both buy-back buttons take the same path, and a click on
            // any other id does nothing.
            switch (view.getId()) {
                case R.id.lingjiang_back_buy:
                case R.id.duijiang_back_buy: {
                    // BuyBackActivity receives the bound entity's cover, title, requireNum,
                    // joinNum, lottery and product ids and period code.
                    intent = new Intent(context, BuyBackActivity.class);
                    bundle = new Bundle();
                    bundle.putString("imgCover", entity.productInfo.imgCover);
                    bundle.putString("title", entity.productInfo.title);
                    bundle.putInt("requireNum", entity.productInfo.requireNum);
                    bundle.putInt("joinNum", entity.userInfo.joinNum);
                    bundle.putInt("lotteryId", entity.lotteryInfo.id);
                    bundle.putInt("productId", entity.productInfo.id);
                    bundle.putInt("periodCode", entity.lotteryInfo.periodCode);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.ling_jiang: {
                    // ConfirmPrizeActivity gets the buy-back extras plus lotteryNum, is_virtual
                    // and an endTime rebuilt exactly as the row displays it.
                    intent = new Intent(context, ConfirmPrizeActivity.class);
                    bundle = new Bundle();
                    bundle.putString("imgCover", entity.productInfo.imgCover);
                    bundle.putString("title", entity.productInfo.title);
                    bundle.putInt("requireNum", entity.productInfo.requireNum);
                    bundle.putInt("joinNum", entity.userInfo.joinNum);
                    bundle.putString("lotteryNum", entity.lotteryInfo.lotteryNum);
                    bundle.putString("endTime", endTimeText + ":"
                            + entity.lotteryInfo.endTime.substring(10));
                    bundle.putInt("lotteryId", entity.lotteryInfo.id);
                    bundle.putInt("productId", entity.productInfo.id);
                    bundle.putString("is_virtual", entity.productInfo.isVirtual);
                    bundle.putInt("periodCode", entity.lotteryInfo.periodCode);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.dui_jiang: {
                    // GetPrizeActivity reads lotteryId and productId from these extras to build
                    // its QR code.
                    intent = new Intent(context, GetPrizeActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("lotteryId", entity.lotteryInfo.id);
                    bundle.putInt("productId", entity.productInfo.id);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.delivery: {
                    // The dialog receives the express and expressNum fields, the remarks, whether
                    // isVirtual is "0", and whether the status is 6.
                    DeliveryDialog deliveryDailog = new DeliveryDialog(context);
                    deliveryDailog.show(entity.expressInfo.express,
                            entity.expressInfo.expressNum, entity.remarks,
                            entity.productInfo.isVirtual.equals("0"),
                            entity.status == 6 ? true : false);
                    break;
                }
            }
        }

    }

}
