/*
 * Detail screen for one share. bindLoadingView reads the share id and product title from the
 * extras that ShareItemClickListener puts, then requests the detail. The reply arrives as
 * UserShareDetailEvent on the main thread while the activity is resumed, and fills the text views
 * and up to six images. The product title comes from the extras, not the reply, and the product
 * area gets a click listener built from the event.
 */
package com.evnelia.mm.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.Event.UserShareDetailEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;

public class ShareDetailActivity extends ToolBarLoadingViewActivity {

    private ShareApi service;
    private int shareId;
    private String productTitle;
    private View contentView;
    private LinearLayout productInfoLayout;
    private TextView nicknameView;
    private TextView endTimeView;
    private TextView lotteryNumView;
    private TextView periodCodeView;
    private TextView productTitleView;
    private TextView shareTitleView;
    private TextView joinNumView;
    private TextView descView;
    /**
     * Six image slots, filled in order from the comma-separated imgs field; a slot with no entry
     * keeps whatever the layout gives it.
     */
    private ImageView detailImage1,detailImage2,detailImage3,detailImage4,detailImage5,detailImage6;



    @Override
    protected View getContentView() {
        setupToolbar("晒单详情",true);
        initViews();
        return contentView;
    }

    private void initViews(){
        contentView = View.inflate(this,R.layout.activity_share_detail,null);
        productInfoLayout = (LinearLayout)contentView.findViewById(R.id.ll_product_info);
        nicknameView = (TextView)contentView.findViewById(R.id.nickname);
        endTimeView = (TextView)contentView.findViewById(R.id.end_time);
        lotteryNumView = (TextView)contentView.findViewById(R.id.lottery_num);
        periodCodeView = (TextView)contentView.findViewById(R.id.period_code);
        productTitleView = (TextView)contentView.findViewById(R.id.product_title);
        shareTitleView = (TextView)contentView.findViewById(R.id.share_title);
        joinNumView = (TextView)contentView.findViewById(R.id.user_join_num);
        descView = (TextView)contentView.findViewById(R.id.desc);
        detailImage1 = (ImageView)contentView.findViewById(R.id.detail_image_1);
        detailImage2 = (ImageView)contentView.findViewById(R.id.detail_image_2);
        detailImage3 = (ImageView)contentView.findViewById(R.id.detail_image_3);
        detailImage4 = (ImageView)contentView.findViewById(R.id.detail_image_4);
        detailImage5 = (ImageView)contentView.findViewById(R.id.detail_image_5);
        detailImage6 = (ImageView)contentView.findViewById(R.id.detail_image_6);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    private EventRequestCallback request;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a detail request that is still outstanding when the screen is destroyed.
        if (request != null)
            request.cancelCall();
    }

    public void onEventMainThread(UserShareDetailEvent event) {
        // Success only for code "-100" with a null message; any other reply shows the error state.
        if (event.code.equals("-100") && event.message == null) {
            nicknameView.setText(event.nickName);
            productInfoLayout.setOnClickListener(new ProductDetailClickListener(this,event));
            // The first ten characters of endTime are formatted, and the rest from index ten on is
            // appended after a colon, so endTime needs at least ten characters or substring
            // throws.
            String dateStr = DateFormatUtils.formatDate(event.endTime.substring(0, 10));
            endTimeView.setText(dateStr+":"+event.endTime.substring(10));
            lotteryNumView.setText(""+event.lotteryNum);
            periodCodeView.setText(""+event.periodCode);
            shareTitleView.setText(event.title);
            // Comes from the intent extras read in bindLoadingView.
            productTitleView.setText(productTitle);
            joinNumView.setText(""+event.joinNum);
            descView.setText(event.content);
            // Split without an empty test: "" splits into one empty string, so imgs.length is at
            // least 1 and slot 1 always gets a load call. Visibility is never changed here.
            String[] imgs = event.imgs.split(",");

            if(imgs.length>0){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[0]),detailImage1, ImageOptions.defaultOptions());
            }

            if(imgs.length>1){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[1]),detailImage2, ImageOptions.defaultOptions());
            }

            if(imgs.length>2){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[2]),detailImage3, ImageOptions.defaultOptions());
            }

            if(imgs.length>3){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[3]),detailImage4, ImageOptions.defaultOptions());
            }

            if(imgs.length>4){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[4]),detailImage5, ImageOptions.defaultOptions());
            }

            if(imgs.length>5){
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[5]),detailImage6, ImageOptions.defaultOptions());
            }

            // The loading view changes only after every field above is filled.
            loadingView.showSuccess();
        } else {
            loadingView.showError();
        }
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        // The activity must be started with extras, because getExtras returns null otherwise and
        // the next line throws. A missing "id" reads as 0.
        Bundle bundle = getIntent().getExtras();
        shareId = bundle.getInt("id");
        productTitle = bundle.getString("product_title");
        // Uses service, so initLogics must already have run.
        request = service.getShareDetail(shareId);
    }

    @Override
    protected void initLogics() {
        service = (ShareApi) getLogic(ShareApi.class);
    }
}
