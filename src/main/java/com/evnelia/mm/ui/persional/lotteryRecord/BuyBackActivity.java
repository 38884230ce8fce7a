/*
 * Shows a won product from the intent extras and lets the user ask for a buy-back at a price
 * derived from the required count. The button sends requestBuyBack through ProductRepository and
 * shows a waiting dialog. The answer returns on the EventBus as a BuyBackEvent, which hides the
 * dialog, finishes the screen on success and otherwise leaves it open with a toast.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.Event.BuyBackEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;

public class BuyBackActivity extends ToolBarLoadingViewActivity implements View.OnClickListener {

    private View rootView;
    private TextView periodCodeView;
    private TextView productTitleView;
    private TextView requireNumView;
    private TextView joinNumView;
    private ImageView productImageView;
    private TextView priceView;
    private View buyBackButton;

    private UserEntity currentUser;
    private Bundle args;

    private EventRequestCallback pendingRequest;
    private ProductRepository orderService;

    private int buyBackPrice;

    @Override
    protected View getContentView() {
        // Registered here and unregistered in onDestroy, so BuyBackEvent answers reach this screen
        // for its whole life.
        EventBus.getDefault().register(this);
        setupToolbar("申请回购", true);
        initViews();

        return rootView;
    }

    private void initViews() {
        rootView = View.inflate(this, R.layout.activity_buy_back, null);
        periodCodeView = (TextView) rootView.findViewById(R.id.period_code);
        productTitleView = (TextView) rootView.findViewById(R.id.product_title);
        requireNumView = (TextView) rootView.findViewById(R.id.require_total_num);
        joinNumView = (TextView) rootView.findViewById(R.id.user_join_num);
        productImageView = (ImageView) rootView.findViewById(R.id.product_img_cover);
        priceView = (TextView) rootView.findViewById(R.id.price);

        buyBackButton = rootView.findViewById(R.id.buy_back);
        buyBackButton.setOnClickListener(this);
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        currentUser = MyApplication.getCurrentUser();
        // The extras are kept because onClick reads lotteryId and productId from them later.
        args = getIntent().getExtras();

        ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(args.getString("imgCover"), 85),
                productImageView, ImageOptions.defaultOptions());
        periodCodeView.setText(args.getInt("periodCode") + "");
        productTitleView.setText(args.getString("title"));
        requireNumView.setText(args.getInt("requireNum") + "");
        joinNumView.setText(args.getInt("joinNum") + "");
        // buy-back price is 65% of the required amount
        buyBackPrice = (int) (args.getInt("requireNum") * 0.65);
        priceView.setText(buyBackPrice + "");

        // Nothing is fetched, so the content is shown at once.
        loadingView.showSuccess();
    }

    @Override
    protected void initLogics() {
        orderService = (ProductRepository) getLogic(ProductService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels an unanswered buy-back call when the screen closes.
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }

        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BuyBackEvent event) {
        // The call has finished, so onDestroy has nothing to cancel.
        pendingRequest = null;
        showWaitingDialog(false);
        // Success needs a null message, code "-100" and a true result; every other case shows the
        // same failure toast.
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                showToast("恭喜你，申请成功");
                finish();
            } else {
                showToast("对不起，可能因网络问题，申请失败");
            }
        } else {
            showToast("对不起，可能因网络问题，申请失败");
        }
    }

    private int retryCount = 0;

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.buy_back) {
            showWaitingDialog(true);
            // Sends the price computed in bindLoadingView; the waiting dialog stays up until the
            // BuyBackEvent arrives.
            pendingRequest = orderService.requestBuyBack(args.getInt("lotteryId"), currentUser.id, args.getInt("productId"), buyBackPrice);
        }
    }
}
