/*
 * Screen that shows a QR code for a prize and a list of prize businesses. initLogics obtains the
 * ProductRepository, and getContentView registers with EventBus and inflates the views.
 * bindLoadingView starts fetchPrizeBusiness and draws the QR code from the lotteryId and productId
 * extras plus the current user's id. The answer arrives as a GetPrizeBusinessEvent on the main
 * thread and fills a GetPrizeAdapter. onDestroy cancels an unanswered request and unregisters.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvirel.common.utils.QrCodeUtils;
import com.evnelia.mm.Event.GetPrizeBusinessEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GetPrizeActivity extends ToolBarLoadingViewActivity {

    private ImageView codeImage;
    private Bundle extras;

    private UserEntity user;
    private ListView prizeList;
    private PrizeBusinessAdapter prizeAdapter;
    private View contentView;
    private ProductRepository prizePresenter;
    private EventRequestCallback pendingRequest;
    private int state = 0;


    @Override
    protected View getContentView() {
        // Registration happens here and unregistration in onDestroy, so events reach this screen
        // for its whole life, paused or not.
        EventBus.getDefault().register(this);
        setupToolbar("兑奖", true);
        initViews();

        return contentView;
    }

    private void initViews() {
        contentView = View.inflate(this, R.layout.activity_get_prize, null);
        codeImage = (ImageView) contentView.findViewById(R.id.code);
        prizeList = (ListView) contentView.findViewById(R.id.list);
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        // The success state is shown at once, so the QR code is visible while the list still
        // loads.
        loadingView.showSuccess();

        user = MyApplication.getCurrentUser();
        extras = this.getIntent().getExtras();

        // This needs prizePresenter from initLogics. The returned callback is kept so onDestroy
        // can cancel the request if no answer has come.
        pendingRequest = prizePresenter.fetchPrizeBusiness();
        try {
            // The image is 200 dp converted to pixels, and extras must hold lotteryId and
            // productId. Any failure while building the bitmap is only printed, which leaves the
            // image empty.
            Bitmap codeBitmap = QrCodeUtils.createQrCode("http://api.lottery.example/1/user/prize?lotteryId=" + extras.getInt("lotteryId") + "&userId=" + user.id + "&productId=" + extras.getInt("productId"), AppResources.dpToPx(200));

            codeImage.setImageBitmap(codeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initLogics() {
        prizePresenter = (ProductRepository) getLogic(ProductService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != pendingRequest) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(GetPrizeBusinessEvent event) {
        pendingRequest = null;
        showWaitingDialog(false);
        // Success means a null message with code "-100"; anything else, including a non-null
        // message with that code, gives the network-error toast.
        if (event.message == null && event.code.equals("-100")) {

            // A successful but empty list changes nothing on screen and shows no message.
            if (event.listData != null && event.listData.size() != 0) {
                List newList = event.listData;
                // The first non-empty answer creates the adapter; later answers only replace its
                // items.
                if (prizeAdapter == null) {
                    prizeAdapter = new GetPrizeAdapter(this, newList, this);
                    prizeList.setAdapter(prizeAdapter);
                } else {
                    prizeAdapter.setItems(newList);
                }
                AppResources.postDelayed(new GetPrizeHideLoadingTask(this), 200);
            }

        } else {
            showToast("网络异常！");
        }
    }

}
