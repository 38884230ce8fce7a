/*
 * Shows one lottery period of a product. The screen is a pull-to-refresh list whose header holds
 * the banner, status panels, the user's own numbers and winner data, with participant records as
 * the list rows and bottom bars to add to cart or buy. refreshData requests the period detail and,
 * for a logged-in user, their bought numbers. The detail handler then requests the first
 * participants page and, for counting-down or finished periods, the lottery info. Each response
 * handler clears its request field so the call can be issued again, and responses reach the
 * onEventMainThread methods only while the EventBus registration made in onResume lasts. Taps open
 * other screens through Intent extras, post cart events, or open a quantity panel that rounds a
 * purchase to multiples of priceLen before starting the order screen.
 */
package com.evnelia.mm.ui.products;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvirel.common.utils.DateFormatUtils;
import com.talvirel.common.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evnelia.mm.Event.BuyRecordNumsEvent;
import com.evnelia.mm.Event.PeriodDetailEvent;
import com.evnelia.mm.Event.PeriodLotteryInfoEvent;
import com.evnelia.mm.Event.PeriodParticipantsListEvent;
import com.evnelia.mm.Event.ProductDetailActivityAddToCartEvent;
import com.evnelia.mm.Event.RefreshCartEvent;
import com.evnelia.mm.Event.SubmitOrderEntity;
import com.evnelia.mm.Event.SuccessToBuyEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.AutoSwitchViewPager;
import com.evnelia.mm.common.views.MyNumEditer;
import com.evnelia.mm.common.views.ShareDialog;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.common.views.TimerTextView;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.entity.PeriodParticipantsListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.service.share.ShareModel;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.cart.CartActivity;
import com.evnelia.mm.ui.checkNumbers.CheckAllBuyNumActivity;
import com.evnelia.mm.ui.historyLottery.HistoryLotteryActivity;
import com.evnelia.mm.ui.orders.SubmitOrdersActivity;
import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;
import com.evnelia.mm.ui.share.ShareRecordActivity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * All view references, request handles and loaded results live in fields; the response handlers
 * fill the result fields and onClick reads them, so taps that use periodDetail or lotteryInfo
 * depend on those responses having arrived.
 */
public class ProductDetailActivity extends ToolBarLoadingViewActivity implements View.OnClickListener,
        com.sina.weibo.sdk.api.share.e.a_2 {

    private View rootView;
    private PullToRefreshListView pullList;
    private ListView listView;
    private View headerView;
    private RelativeLayout viewPagerContainer;
    private AutoSwitchViewPager bannerPager;
    private TagView tagView;
    private TextView productTitleView;
    private View backView;
    private View shareView;
    private View homeView;
    private View cartView;
    private LinearLayout ingLayout;
    private TextView periodCodeIngView;
    private ProgressBar progressBar;
    private TextView requireTotalNumView;
    private TextView remainingNumView;
    private View countDownView;
    private TextView periodCodeCountdownView;
    TimerTextView countdownView;
    private View numDetailCountdownView;
    private LinearLayout winnerInfoLayout;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView userIdView;
    private TextView periodCodeOverView;
    private TextView joinNumView;
    private TextView endTimeView;
    private TextView lotteryNumView;
    private Button numDetailButton;
    private TextView noBuyView;
    private LinearLayout yesBuyInfoLayout;
    private TextView joinOverNumView;
    private TextView numbersView;
    private TextView lookAllView;
    private TextView joinTimeView;
    private RelativeLayout previousLotteryLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout goLayout;
    private TextView goTextView;
    private TextView goNowView;
    private TextView goNowGrayView;
    private LinearLayout buyLayout;
    private TextView addCartButton;
    private TextView submitButton;
    private LinearLayout rlPanelLayout;
    private LinearLayout panelLayout;
    private View panelBgView;
    private ImageView deleteImageView;
    MyNumEditer numEditor;
    private TextView warmTextView;
    private Button buyButton;
    private TextView cartNumView;

    private final String shareText = "哇！在示例商城看到好东西，必须拿出来分享！";
    private final String helpUrl = "http://helper.example/guide";

    private ShareModel shareService;
    LotteryRepository periodService;
    private BuyRecordModel buyRecordService;
    /**
     * Each of these four handles is non-null only while its request is in flight; the matching
     * response handler or onPause sets it back to null, and the null checks in refreshData and the
     * detail handler keep the detail, participants and buy-record requests from going out twice.
     */
    private EventRequestCallback detailRequest;
    EventRequestCallback participantsRequest;
    private EventRequestCallback lotteryInfoRequest;
    private EventRequestCallback buyRecordRequest;
    /**
     * Last successful detail response; it stays null until one arrives, and the failure branch of
     * its handler uses that to choose between the error view and a toast.
     */
    PeriodDetailEvent periodDetail;
    /**
     * Read from the "period_id" extra; Bundle.getInt yields 0 when the key is absent, and
     * updateStatusView skips the lottery-info fetch for 0.
     */
    int periodId;
    DisplayImageOptions imageOptions;
    /**
     * Banner URLs from the first detail response that had images; later responses leave the banner
     * as it is.
     */
    List<String> imageUrls;
    /**
     * Row shown when the first participants page comes back empty.
     */
    private PeriodParticipantsListEntity emptyParticipant;
    private PeriodParticipantsListEntity.UserInfoEntity emptyUserInfo;
    /**
     * Row put into the list while the first participants page is awaited; a first-page response
     * clears it along with everything else.
     */
    private PeriodParticipantsListEntity placeholderParticipant;
    private PeriodParticipantsListEntity.UserInfoEntity placeholderUserInfo;
    private ParticipantsAdapter<PeriodParticipantsListEntity> adapter;


    /**
     * Backing list shared with the adapter; setItems is passed this same list each time.
     */
    private List<PeriodParticipantsListEntity> participants = new ArrayList<>();

    /**
     * Number of participant rows loaded so far, sent as the offset of the next page request; 0
     * makes the next response replace the list.
     */
    int participantOffset = 0;
    private PeriodLotteryInfoEvent lotteryInfo;
    private CartItemRepository cartDao;
    private PeriodParticipantsListEvent participantsEvent;
    private BuyRecordNumsEvent buyRecordEvent;
    /**
     * Split from the comma-separated numbers of the last buy-record response; the look-all case
     * reads its length.
     */
    private String[] buyNumbers;
    /**
     * How many of buyNumbers are written into numbersView, at most 7.
     */
    private int maxShownNums;
    private boolean dataLoaded = false;
    private UserEntity currentUser;
    /**
     * Row count of the cart repository, shown on the cart badge.
     */
    private long cartCount;

    @Override
    protected void onPause() {
        super.onPause();
        // The event bus is only registered while in the foreground, so events posted in the
        // background are missed; pending requests are cancelled and nulled so the null checks
        // elsewhere let them be re-issued on resume, which reloads as dataLoaded is cleared.
        EventBus.getDefault().unregister(this);
        dataLoaded = false;
        if (detailRequest != null) {
            detailRequest.cancelCall();
            detailRequest = null;
        }
        if (participantsRequest != null) {
            participantsRequest.cancelCall();
            participantsRequest = null;
        }
        if (lotteryInfoRequest != null) {
            lotteryInfoRequest.cancelCall();
            lotteryInfoRequest = null;
        }
        if (buyRecordRequest != null) {
            buyRecordRequest.cancelCall();
            buyRecordRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Set to true by the first load in bindLoadingView and cleared when a participants page
        // arrives or onPause cancels the requests, so resuming after a completed load or a pause
        // refetches everything, while the first resume does not start a duplicate load.
        if (!dataLoaded) {
            dataLoaded = true;
            refreshData();

            // Normally already created by bindLoadingView; the check covers reaching this point
            // without it.
            if (cartDao == null) {
                cartDao = CartItemRepositoryProvider.getRepository();
            }
            cartCount = cartDao.count();

            // Badge rule: 0 hides it with INVISIBLE so the toolbar keeps its layout, above 99
            // shows "99+", e.g. 150 gives "99+" and 12 gives "12".
            if (cartCount == 0) {
                cartNumView.setVisibility(View.INVISIBLE);
            } else {
                if (cartCount > 99) {
                    cartNumView.setText("99+");
                } else {
                    cartNumView.setText(cartCount + "");
                }
                cartNumView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View getContentView() {
        // Builds the image options and views and returns the inflated root; initViews has to run
        // before setupListeners, which uses pullList and listView.
        hideHomeToolbar();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, caching in memory and on disk
        // avoids reloading banner images, and EXACTLY_STRETCHED scales each image to exactly the
        // target size.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        initViews();
        setupListeners();
        return rootView;
    }

    private void initViews() {
        // Most detail widgets sit in the list header, so they are found on headerView, while the
        // toolbar, bottom bars and quantity panel are found on rootView.
        rootView = View.inflate(this, R.layout.activity_lottery_detail, null);
        pullList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        headerView = View.inflate(this, R.layout.activity_lottery_detail_header, null);
        listView = pullList.getRefreshableView();
        // The header is added before any adapter is set, which older Android releases require; the
        // adapters set later in the event handlers only hold participant rows.
        listView.addHeaderView(headerView);

        viewPagerContainer = (RelativeLayout) headerView.findViewById(R.id.viewPagerContainer);
        // Created in code rather than from the layout and attached to viewPagerContainer only when
        // the first images arrive.
        bannerPager = new AutoSwitchViewPager(this);
        tagView = (TagView) headerView.findViewById(R.id.iv_tag);
        productTitleView = (TextView) headerView.findViewById(R.id.title);
        backView = rootView.findViewById(R.id.back);
        shareView = rootView.findViewById(R.id.share);
        homeView = rootView.findViewById(R.id.home);
        cartView = rootView.findViewById(R.id.cart);
        cartNumView = (TextView) rootView.findViewById(R.id.cart_num);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        homeView.setOnClickListener(this);
        cartView.setOnClickListener(this);


        ingLayout = (LinearLayout) headerView.findViewById(R.id.ing);
        periodCodeIngView = (TextView) headerView.findViewById(R.id.period_code_ing);
        progressBar = (ProgressBar) headerView.findViewById(R.id.prgress_bar);
        requireTotalNumView = (TextView) headerView.findViewById(R.id.require_total_num);
        remainingNumView = (TextView) headerView.findViewById(R.id.remaining_num);
        countDownView = headerView.findViewById(R.id.count_down);
        periodCodeCountdownView = (TextView) headerView.findViewById(R.id.period_code_countdown);
        countdownView = (TimerTextView) headerView.findViewById(R.id.tv_time_count);
        numDetailCountdownView = headerView.findViewById(R.id.num_detail_countdown);
        numDetailCountdownView.setOnClickListener(this);

        winnerInfoLayout = (LinearLayout) headerView.findViewById(R.id.winter_info);
        avatarView = (CircleImageView) headerView.findViewById(R.id.avatar);
        nicknameView = (TextView) headerView.findViewById(R.id.nickname);
        userIdView = (TextView) headerView.findViewById(R.id.user_id);
        periodCodeOverView = (TextView) headerView.findViewById(R.id.period_code_over);
        joinNumView = (TextView) headerView.findViewById(R.id.join_num);
        endTimeView = (TextView) headerView.findViewById(R.id.end_time);
        lotteryNumView = (TextView) headerView.findViewById(R.id.lottery_num);
        numDetailButton = (Button) headerView.findViewById(R.id.num_detail);
        // The lottery-info handler sets these same listeners again when it shows a winner.
        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);

        noBuyView = (TextView) headerView.findViewById(R.id.no_buy);
        yesBuyInfoLayout = (LinearLayout) headerView.findViewById(R.id.yes_buy_info);
        joinOverNumView = (TextView) headerView.findViewById(R.id.tv_join_over_num);
        numbersView = (TextView) headerView.findViewById(R.id.numbers);
        lookAllView = (TextView) headerView.findViewById(R.id.look_all);

        previousLotteryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_previous_lottery);
        previousLotteryLayout.setOnClickListener(this);

        shareLayout = (RelativeLayout) headerView.findViewById(R.id.rl_share);
        shareLayout.setOnClickListener(this);

        joinTimeView = (TextView) headerView.findViewById(R.id.tv_join_time);

        goLayout = (RelativeLayout) rootView.findViewById(R.id.go);
        goTextView = (TextView) rootView.findViewById(R.id.go_text);
        goNowView = (TextView) rootView.findViewById(R.id.go_now);
        goNowGrayView = (TextView) rootView.findViewById(R.id.go_now_gray);
        // Only the active go-now button gets a listener; the gray variant, shown when this period
        // is already the newest, has none.
        goNowView.setOnClickListener(this);

        buyLayout = (LinearLayout) rootView.findViewById(R.id.buy);
        submitButton = (TextView) rootView.findViewById(R.id.bn_submit);
        addCartButton = (TextView) rootView.findViewById(R.id.bn_add_cart);
        addCartButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // rlPanelLayout is the quantity panel opened by the submit button; panelBgView and
        // deleteImageView close it, as does the back key.
        rlPanelLayout = (LinearLayout) rootView.findViewById(R.id.rl_panel);
        panelLayout = (LinearLayout) rootView.findViewById(R.id.panel);
        panelBgView = rootView.findViewById(R.id.bg);
        deleteImageView = (ImageView) rootView.findViewById(R.id.iv_del);
        numEditor = (MyNumEditer) rootView.findViewById(R.id.my_ed_num);
        numEditor.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
        warmTextView = (TextView) rlPanelLayout.findViewById(R.id.tv_warm);
        buyButton = (Button) rootView.findViewById(R.id.bn_buy);

        buyButton.setOnClickListener(this);
        panelBgView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);

    }

    private void setupListeners() {
        // Mode.BOTH enables both pull-down and pull-up, and DetailRefreshListener receives both.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        // Pauses image loading while the list is scrolled and while it is flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        pullList.setOnRefreshListener(new DetailRefreshListener(this));
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        // Launchers shown here, such as the go-now case, put the period id under "period_id".
        periodId = this.getIntent().getExtras().getInt("period_id");
        emptyParticipant = new PeriodParticipantsListEntity();
        // UserInfoEntity is an inner class, so each instance is created through its owning entity
        // with the qualified new.
        emptyUserInfo = emptyParticipant.new UserInfoEntity();
        // The two marker rows differ only in user id: -200 for the empty row and 0 for the
        // placeholder.
        emptyUserInfo.userId = -200;
        emptyParticipant.userInfo = emptyUserInfo;

        placeholderParticipant = new PeriodParticipantsListEntity();
        placeholderUserInfo = placeholderParticipant.new UserInfoEntity();
        placeholderUserInfo.userId = 0;
        placeholderParticipant.userInfo = placeholderUserInfo;

        dataLoaded = true;

        refreshData();

        if (cartDao == null) {
            cartDao = CartItemRepositoryProvider.getRepository();
        }
        // Same badge rule as in onResume.
        cartCount = cartDao.count();

        if (cartCount == 0) {
            cartNumView.setVisibility(View.INVISIBLE);
        } else {
            if (cartCount > 99) {
                cartNumView.setText("99+");
            } else {
                cartNumView.setText(cartCount + "");
            }
            cartNumView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLogics() {
        // The three service handles come from getLogic lookups; refreshData and updateStatusView
        // call periodService and buyRecordService, so these must be set before the first load.
        periodService = (LotteryRepository) getLogic(LotteryService.class);
        buyRecordService = (BuyRecordModel) getLogic(BuyRecordApi.class);
        shareService = (ShareModel) getLogic(ShareApi.class);
    }

    /**
     * Success needs code "-100" and a null message; it then prepares the participants list,
     * requests the first participants page, binds the header and applies the period status.
     */
    public void onEventMainThread(PeriodDetailEvent event) {
        // Cleared first so refreshData can issue a new detail request whatever the outcome.
        detailRequest = null;
        if (event.code.equals("-100") && event.message == null) {
            periodDetail = event;
            // On the first successful detail the list is seeded with the placeholder row until
            // participants arrive; later details hand the current rows back to the existing
            // adapter.
            if (adapter == null) {
                participants.add(placeholderParticipant);
                adapter = new PeriodDetailParticipantsAdapter(ProductDetailActivity.this, participants, this);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(participants);
            }
            // Schedules a ReloadRunnable 200 ms later through AppResources.postDelayed.
            AppResources.postDelayed(new ReloadRunnable(this), 200);

            // participantOffset was reset to 0 by refreshData, so this asks for the first page,
            // and it is skipped while such a request is pending.
            if (participantsRequest == null) {
                participantsRequest = periodService.fetchPeriodParticipants(participantOffset, periodId);
            }

            tagView.showTagLevel(event.productInfo.priceLen);
            //bind banner
            if (imageUrls == null || imageUrls.size() == 0) {
                imageUrls = event.productInfo.imgs;
                bannerPager.setItems(imageUrls, new BannerImageLoader(this));
                if (bannerPager.getParent() == null) {
                    viewPagerContainer.addView(bannerPager, 0);
                }
            }

            //products' title && join time
            productTitleView.setText(event.productInfo.title);
            // startTime is split after ten characters: the first ten go through
            // DateFormatUtils.formatDate and the remainder is appended after a colon, so startTime
            // must be at least ten characters long.
            String beginTime = event.startTime.substring(0, 10);
            String dateTime = DateFormatUtils.formatDate(beginTime);
            joinTimeView.setText(dateTime + ":" + event.startTime.substring(10));

            updateStatusView();

        } else {
            // With nothing ever loaded the whole screen switches to the error view; after an
            // earlier success the old data stays and only a toast appears.
            if (periodDetail == null) {
                loadingView.showError();
            } else {
                //显示toast
                showToast("网络不给力！");
                pullList.onRefreshComplete();
            }
        }
    }

    /**
     * Chooses the panels from the numeric status string: 0 (ongoing) shows progress and the buy
     * bar, 1 (countdown) and 2 (over) hide buying, show the go-to-latest bar and fetch lottery
     * info; other numbers change nothing and a non-numeric status throws NumberFormatException.
     */
    private void updateStatusView() {
        switch (Integer.parseInt(periodDetail.status)) {
            //ongoing
            case 0:
                updateProgress();
                ingLayout.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.GONE);
                goLayout.setVisibility(View.GONE);
                buyLayout.setVisibility(View.VISIBLE);
                break;
            //countdown
            case 1:
                ingLayout.setVisibility(View.GONE);
                winnerInfoLayout.setVisibility(View.GONE);
                goLayout.setVisibility(View.VISIBLE);
                // When the newest period is this one there is no later period to open, so the gray
                // button replaces the active one and its text is hidden.
                if (periodDetail.newPeriodId == periodId) {
                    goNowView.setVisibility(View.GONE);
                    goNowGrayView.setVisibility(View.VISIBLE);
                    goTextView.setVisibility(View.GONE);
                } else {
                    goNowView.setVisibility(View.VISIBLE);
                    goNowGrayView.setVisibility(View.GONE);
                    goTextView.setVisibility(View.VISIBLE);
                }

                buyLayout.setVisibility(View.GONE);

                // The countdown panel is shown later by showCountdown once lottery info arrives;
                // unlike the other requests this one is issued on every detail response without a
                // pending check.
                if (periodId != 0) {
                    lotteryInfoRequest = periodService.fetchPeriodInfo(periodId);
                }
                break;
            //over
            case 2:
                ingLayout.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                goLayout.setVisibility(View.VISIBLE);
                if (periodDetail.newPeriodId == periodId) {
                    goNowView.setVisibility(View.GONE);
                    goNowGrayView.setVisibility(View.VISIBLE);
                    goTextView.setVisibility(View.GONE);
                } else {
                    goNowView.setVisibility(View.VISIBLE);
                    goNowGrayView.setVisibility(View.GONE);
                    goTextView.setVisibility(View.VISIBLE);
                }
                buyLayout.setVisibility(View.GONE);

                if (periodId != 0) {
                    lotteryInfoRequest = periodService.fetchPeriodInfo(periodId);
                }
                break;
        }
    }

    /**
     * e.g. requireNum 1000 and soldNum 350 set the bar to 350 of 1000 and show 1000 total and 650
     * remaining.
     */
    private void updateProgress() {
        periodCodeIngView.setText(periodDetail.periodCode + "");
        progressBar.setMax(periodDetail.requireNum);
        progressBar.setProgress(periodDetail.soldNum);
        requireTotalNumView.setText(periodDetail.requireNum + "");
        remainingNumView.setText((periodDetail.requireNum - periodDetail.soldNum) + "");
    }

    /**
     * Status "1" starts the countdown and "2" fills the winner panel; a failed response, an empty
     * status or any other status leaves the views as they are.
     */
    public void onEventMainThread(PeriodLotteryInfoEvent event) {
        lotteryInfoRequest = null;
        if (event.code.equals("-100") && event.message == null && !TextUtils.isEmpty(event.status)) {
            lotteryInfo = event;

            if (event.status.equals("1")) {
                showCountdown();
            } else if (event.status.equals("2")) {
                // A finished period without winner data returns without filling or showing the
                // winner panel.
                if (event.userInfo == null) {
                    return;
                }
                // The avatar URL goes through NullSafeStrings.nullToEmpty before loading with the
                // default image options.
                ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(event.userInfo.avatar, 50),
                        avatarView,
                        ImageOptions.getDefaultOptions());
                avatarView.setOnClickListener(this);
                nicknameView.setText(event.userInfo.nickName);
                userIdView.setText(event.userInfo.userId + "");
                joinNumView.setText(event.userInfo.joinNum + "");
                nicknameView.setOnClickListener(this);

                // periodDetail is set here because this request only goes out from
                // updateStatusView after a detail response.
                periodCodeOverView.setText(periodDetail.periodCode + "");
                // Split the same way as the start time, so endTime also needs at least ten
                // characters.
                String endTime = event.endTime.substring(0, 10);
                String endDateTime = DateFormatUtils.formatDate(endTime);
                endTimeView.setText(endDateTime + ":" + event.endTime.substring(10));

                lotteryNumView.setText(event.lotteryNum + "");
                // The detail button gets its listener only here, so its click case finds
                // lotteryInfo set.
                numDetailButton.setOnClickListener(this);

                winnerInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A countdown of zero or less means the draw is due, so any running timer is stopped and a
     * drawing text shown; otherwise a running timer is stopped first and the timer restarted from
     * the new value, so each response restarts the countdown from its own figure.
     */
    private void showCountdown() {
        periodCodeCountdownView.setText(periodDetail.periodCode + "");
        if (lotteryInfo.countdown < 0 || lotteryInfo.countdown == 0) {
            if (countdownView.isRunning()) {
                countdownView.cancelCallbacks();
                countdownView.stop();
            }
            countdownView.setText("正在开奖中……");
        } else {
            if (countdownView.isRunning()) {
                countdownView.cancelCallbacks();
                countdownView.stop();
            }

            countdownView.setTimes(lotteryInfo.countdown);
            countdownView.start();
            countdownView.setOnOverListener(new TimerFinishListener(this));
        }
        countDownView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a reload: the participant offset returns to 0 so the next page replaces the list, the
     * detail is requested unless one is pending (its handler then requests participants), and the
     * buy record is requested for a logged-in user, while a logged-out user sees the no-purchase
     * view at once.
     */
    final void refreshData() {
        participantOffset = 0;
        if (detailRequest == null) {
            detailRequest = periodService.fetchPeriodDetail(periodId);
        }

        if (MyApplication.isLoggedIn()) {
            currentUser = MyApplication.getCurrentUser();
            if (buyRecordRequest == null) {
                buyRecordRequest = buyRecordService.getBuyRecordNums(periodId, currentUser.id);
            }
        } else {
            noBuyView.setVisibility(View.VISIBLE);
            yesBuyInfoLayout.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(PeriodParticipantsListEvent event) {
        participantsRequest = null;
        dataLoaded = false;
        if (event.message == null && event.code.equals("-100")) {
            participantsEvent = event;
            List<PeriodParticipantsListEntity> entities = event.listData;
            // Offset 0 means a refresh, so old rows, the placeholder included, are dropped before
            // the new page is added.
            if (participantOffset == 0) {
                participants.clear();
            }
            // An empty page when rows already exist ends paging: a toast is shown, the list is
            // left untouched and the spinner stopped here; an empty first page shows only the
            // empty-marker row and leaves the offset at 0.
            if (entities.size() == 0) {
                if (participants.size() != 0) {
                    ToastUtils.show(this, "没有更多数据！");
                    pullList.onRefreshComplete();
                    return;
                }
                participants.add(emptyParticipant);
            } else {
                participants.addAll(entities);
                // e.g. a first page of 20 rows sets the offset to 20 and a second page of 20 to
                // 40.
                participantOffset = participants.size();
            }
            // The adapter is normally created by the detail handler; this branch builds a
            // different adapter type if participants arrive first.
            if (adapter == null) {
                adapter = new ParticipantsListAdapter(ProductDetailActivity.this, participants, this);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(participants);
            }


        } else {
            ToastUtils.show(this, "用户参与记录获取失败!");
        }
        // Stops the pull-to-refresh spinner on success and failure alike.
        pullList.onRefreshComplete();
    }

    /**
     * Shows the current user's numbers for this period; any failure falls back to the no-purchase
     * view.
     */
    public void onEventMainThread(BuyRecordNumsEvent event) {
        buyRecordRequest = null;
        if (event.code.equals("-100") && event.message == null) {
            buyRecordEvent = event;

            // Empty numbers mean the user bought nothing in this period.
            if (TextUtils.isEmpty(event.numbers)) {
                noBuyView.setVisibility(View.VISIBLE);
                yesBuyInfoLayout.setVisibility(View.GONE);
            } else {
                // e.g. ten comma-separated numbers show a count of 10, the first seven numbers and
                // the look-all link; three numbers show all three and hide the link.
                buyNumbers = event.numbers.split(",");
                joinOverNumView.setText(buyNumbers.length + "");

                StringBuffer sb = new StringBuffer();
                sb.append("夺宝号码：");
                if (buyNumbers.length > 7) {
                    maxShownNums = 7;
                    lookAllView.setVisibility(View.VISIBLE);
                } else {
                    maxShownNums = buyNumbers.length;
                    lookAllView.setVisibility(View.GONE);
                }

                for (int i = 0; i < maxShownNums; i++) {
                    sb.append(buyNumbers[i] + "  ");
                }
                numbersView.setText(sb.toString());

                // The look-all listener is attached only here, once buyNumbers and buyRecordEvent
                // are set.
                lookAllView.setOnClickListener(this);

                noBuyView.setVisibility(View.GONE);
                yesBuyInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noBuyView.setVisibility(View.VISIBLE);
            yesBuyInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart:
                Intent iCart = new Intent(ProductDetailActivity.this, CartActivity.class);
                Bundle bCart = new Bundle();
                bCart.putInt("type", 10004);
                iCart.putExtras(bCart);
                startActivity(iCart);
                break;
            case R.id.home:
                Bundle bHome = new Bundle();
                Intent iHome = new Intent(ProductDetailActivity.this, MainActivity.class);
                bHome.putInt("type", 10001);
                iHome.putExtras(bHome);
                startActivity(iHome);
                break;
            case R.id.num_detail:
                // Opens the draw detail with the winning number from lotteryInfo.
                Intent intent = new Intent(ProductDetailActivity.this, PeriodLotteryDetailActivity.class);
                Bundle data = new Bundle();
                data.putInt("period_id", periodId);
                data.putInt("lottery_num", lotteryInfo.lotteryNum);
                data.putInt("require_total_num", periodDetail.requireNum);
                intent.putExtras(data);
                startActivity(intent);
                break;
            case R.id.share:
                if (periodDetail != null) {
                    // Shares the product title and cover image through ShareDialog.
                    new ShareDialog(ProductDetailActivity.this).show(periodDetail.productInfo.title,
                            periodDetail.productInfo.imgCover);
                } else {
                    showToast("网络异常，请刷新页面！");
                }
                break;
            case R.id.back:
                finish();
                break;

            case R.id.rl_share:
                Intent iShare = new Intent(ProductDetailActivity.this, ShareRecordActivity.class);
                Bundle bShare = new Bundle();
                bShare.putInt("product_id", periodDetail.productInfo.productId);
                iShare.putExtras(bShare);
                startActivity(iShare);
                break;

            case R.id.rl_previous_lottery:
                Intent iPrevious = new Intent(ProductDetailActivity.this, HistoryLotteryActivity.class);
                Bundle bPrevious = new Bundle();
                bPrevious.putInt("product_id", periodDetail.productInfo.productId);
                iPrevious.putExtras(bPrevious);
                startActivity(iPrevious);
                break;

            case R.id.look_all:
                // Passes the full comma-separated number string and its count; end time and
                // winning number are added only when lottery info has loaded.
                Intent check = new Intent(ProductDetailActivity.this, CheckAllBuyNumActivity.class);
                Bundle checkData = new Bundle();
                checkData.putInt("join_num", buyNumbers.length);
                checkData.putString("all_numbers", buyRecordEvent.numbers);
                checkData.putInt("period_id", periodId);
                checkData.putInt("period_code", periodDetail.periodCode);
                checkData.putString("title", periodDetail.productInfo.title);
                if (lotteryInfo != null) {
                    checkData.putString("end_time", lotteryInfo.endTime);
                    checkData.putInt("lottery_num", lotteryInfo.lotteryNum);
                }
                check.putExtras(checkData);
                startActivity(check);
                break;

            case R.id.num_detail_countdown:
                // Same screen as the finished-period detail, but with lottery number 0 since no
                // number has been drawn yet.
                Intent numCountdown = new Intent(ProductDetailActivity.this, PeriodLotteryDetailActivity.class);
                Bundle numData = new Bundle();
                numData.putInt("period_id", periodId);
                numData.putInt("lottery_num", 0);
                numData.putInt("require_total_num", periodDetail.requireNum);
                numCountdown.putExtras(numData);
                startActivity(numCountdown);
                break;

            case R.id.nickname:
            case R.id.avatar:
                Intent intentInfo = new Intent(ProductDetailActivity.this, OtherPersionalActivity.class);
                Bundle dataInfo = new Bundle();
                dataInfo.putInt("id", lotteryInfo.userInfo.userId);
                dataInfo.putString("avatar", lotteryInfo.userInfo.avatar);
                dataInfo.putString("nickname", lotteryInfo.userInfo.nickName);
                intentInfo.putExtras(dataInfo);
                startActivity(intentInfo);
                break;

            case R.id.go_now:
                //最新一期不是本期时才跳转
                if (periodDetail.newPeriodId != periodId) {
                    Intent intentGo = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                    Bundle bundleGo = new Bundle();
                    bundleGo.putInt("period_id", periodDetail.newPeriodId);
                    intentGo.putExtras(bundleGo);
                    startActivity(intentGo);
                }
                break;

            case R.id.bn_add_cart:
                // Builds a cart item for this period with a starting quantity and posts it on the
                // EventBus; this activity does not write to the cart repository itself.
                CartItem item = new CartItem();
                item.setPriceLen(periodDetail.productInfo.priceLen);
                item.setTitle(periodDetail.productInfo.title);
                item.setImgCover(periodDetail.productInfo.imgCover);
                item.setIsSelect(true);
                item.setPeriodCode(periodDetail.periodCode);
                item.setPeriodId(periodId);
                item.setRequireNum(periodDetail.requireNum);
                item.setSoldNum(periodDetail.soldNum);
                item.setProductId(Long.parseLong(periodDetail.productInfo.productId + ""));

                // Starting quantity: with priceLen 1 it grows with period size, e.g. requireNum
                // 1500 gives 1, 3000 gives 5 and 8000 gives 10; otherwise it is priceLen itself,
                // e.g. 10.
                int stepNum = 1;
                if (periodDetail.productInfo.priceLen == 1) {
                    if (periodDetail.requireNum < 2000) {
                        stepNum = 1;
                    } else if (periodDetail.requireNum < 5000) {
                        stepNum = 5;
                    } else {
                        stepNum = 10;
                    }
                } else {
                    stepNum = periodDetail.productInfo.priceLen;
                }

                //剩余人次不足时按剩余人次计
                if (stepNum > (periodDetail.requireNum - periodDetail.soldNum)) {
                    // e.g. requireNum 3000 with soldNum 2998 leaves 2, so the item gets 2 instead
                    // of 5.
                    item.setNumber(periodDetail.requireNum - periodDetail.soldNum);
                } else {
                    item.setNumber(stepNum);
                }
                EventBus.getDefault().post(new ProductDetailActivityAddToCartEvent(item));
                break;

            case R.id.bn_submit:
                // Same starting-quantity rule as add to cart, used as the editor's initial value
                // before the panel opens.
                int miniNum;
                if (periodDetail.productInfo.priceLen == 1) {
                    if (periodDetail.requireNum < 2000) {
                        miniNum = 1;
                    } else if (periodDetail.requireNum < 5000) {
                        miniNum = 5;
                    } else {
                        miniNum = 10;
                    }
                } else {
                    miniNum = periodDetail.productInfo.priceLen;
                }

                //剩余人次不足时按剩余人次计
                if (miniNum > (periodDetail.requireNum - periodDetail.soldNum)) {
                    numEditor.setTextNum(periodDetail.requireNum - periodDetail.soldNum);
                } else {
                    numEditor.setTextNum(miniNum);
                }

                // With priceLen above 1 a hint says the quantity must be a multiple of priceLen.
                if (periodDetail.productInfo.priceLen != 1) {
                    warmTextView.setText("参与人次需是" + periodDetail.productInfo.priceLen + "的倍数");
                    warmTextView.setVisibility(View.VISIBLE);

                } else {
                    warmTextView.setVisibility(View.GONE);
                }
                // The editor receives priceLen as its step and requireNum as the total.
                numEditor.setStepLength(periodDetail.productInfo.priceLen);
                numEditor.setRequireTotalNum(periodDetail.requireNum);
                numEditor.setOnAfterTextChangedListener(new NumChangeListener(this));
                rlPanelLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_del:
                // Both the close icon and the dimmed background hide the keyboard and the panel.
                hideKeyboard(getCurrentFocus());
                rlPanelLayout.setVisibility(View.GONE);
                break;

            case R.id.bg:
                hideKeyboard(getCurrentFocus());
                rlPanelLayout.setVisibility(View.GONE);
                break;

            case R.id.bn_buy:
                //立即购买
                if (!MyApplication.isLoggedIn()) {
                    showLoginView();
                    return;
                }

                // Empty text and "0" are rejected with toasts before the value is parsed.
                String numStr = numEditor.getTextNum();

                if (TextUtils.isEmpty(numStr)) {
                    showToast("购买人次不能为空");
                    return;
                }

                if (numStr.equals("0")) {
                    showToast("购买人次不能为0");
                    return;
                }

                rlPanelLayout.setVisibility(View.GONE);

                Intent iBuy = new Intent(ProductDetailActivity.this, SubmitOrdersActivity.class);
                Bundle b = new Bundle();
                SubmitOrderEntity entity = new SubmitOrderEntity();
                List<CartItem> list = new ArrayList<>();

                CartItem itemBuy = new CartItem();
                itemBuy.setTitle(periodDetail.productInfo.title);
                itemBuy.setPeriodCode(periodDetail.periodCode);
                itemBuy.setPeriodId(periodId);
                itemBuy.setProductId(Long.parseLong(periodDetail.productInfo.productId + ""));
                // Quantities that are not multiples of priceLen are corrected: below priceLen they
                // rise to priceLen, otherwise they round down, e.g. with priceLen 10, 7 becomes 10
                // and 25 becomes 20; with priceLen 1 every value passes unchanged.
                int currentNum = Integer.parseInt(numStr);
                if (currentNum % periodDetail.productInfo.priceLen != 0) {
                    //不够起购
                    if (currentNum < periodDetail.productInfo.priceLen) {
                        currentNum = periodDetail.productInfo.priceLen;
                    } else {
                        currentNum = currentNum / periodDetail.productInfo.priceLen * periodDetail.productInfo.priceLen;
                    }
                }

                itemBuy.setNumber(currentNum);
                list.add(itemBuy);
                entity.list = list;
                // The order screen gets a SubmitOrderEntity holding this one item, serialized
                // under "orders".
                b.putSerializable("orders", entity);
                iBuy.putExtras(b);
                startActivity(iBuy);

                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (rlPanelLayout.getVisibility() == View.VISIBLE) {
                hideKeyboard(getCurrentFocus());
                rlPanelLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A completed purchase reloads the detail and the user's numbers, starting participants again
     * from the first page.
     */
    public void onEventMainThread(SuccessToBuyEvent event) {
        refreshData();
    }

    /**
     * Recounts the cart with the same badge rule as onResume, using the cartDao set by
     * bindLoadingView or onResume.
     */
    public void onEventMainThread(RefreshCartEvent event) {
        cartCount = cartDao.count();
        if (cartCount == 0) {
            cartNumView.setVisibility(View.INVISIBLE);
        } else {
            if (cartCount > 99) {
                cartNumView.setText("99+");
            } else {
                cartNumView.setText(cartCount + "");
            }
            cartNumView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownView != null) {
            countdownView.cancelCallbacks();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            MyApplication.weiboHelper.getShareApi().a(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.weiboHelper.getShareApi().a(intent, this);
    }

    @Override
    public void a(com.sina.weibo.sdk.api.share.c baseResponse) {
        if (baseResponse != null) {
            switch (baseResponse.b) {
                case 0:
                    showToast("分享成功!");
                    break;
                case 1:
                    showToast("取消分享！");
                    break;
                case 2:
                    showToast("分享失败！");
                    break;
            }
        }
    }
}
