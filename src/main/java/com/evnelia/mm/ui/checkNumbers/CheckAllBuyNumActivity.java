/*
 * Shows the numbers bought in one lottery period as a grid, highlighting the drawn number once it
 * is known. bindLoadingView reads the intent extras and, for a non-zero period id, asks
 * LotteryRepository for period info. That reply's handler fills in the draw details and only then
 * calls loadBuyNumbers. That method either renders numbers passed in the extras or requests them
 * by order item or by period and user. Replies arrive on the main thread through EventBus and
 * count as successful only when the code is "-100" and the message is null; anything else puts the
 * status layout in its error state.
 */
package com.evnelia.mm.ui.checkNumbers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.evnelia.mm.Event.BuyRecordNumsEntity;
import com.evnelia.mm.Event.BuyRecordNumsEvent;
import com.evnelia.mm.Event.BuyRecordNumsForOrderEvent;
import com.evnelia.mm.Event.PeriodLotteryInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckAllBuyNumActivity extends ToolBarLoadingViewActivity {

    private View rootView;
    private int periodId;
    private int resolvedUserId;
    private int userId;
    private String title;
    private int periodCode;
    private String allNumbers;
    private BuyRecordModel buyRecordService;
    private List<String> numberList;
    private EventRequestCallback buyRecordRequest;
    private EventRequestCallback periodInfoRequest;
    private UserEntity user;
    private LotteryRepository periodInfoService;
    private TextView joinNumView, titleView, periodCodeView, endTimeView, lotteryNumView;
    private View endTimeLayout,lotteryNumLayout;
    private GridView numbersGrid;
    private BuyRecordNumsEntity buyRecordEntity;
    private String[] numbersArray;
    private int joinNum;
    private int orderItemId;
    private int lotteryNum;
    private String endTime;
    private List<String> buyNumbers = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Registered until onDestroy, so a reply that arrives while paused still fills the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initLogics() {
        buyRecordService = (BuyRecordModel) getLogic(BuyRecordApi.class);
        periodInfoService = (LotteryRepository) getLogic(LotteryService.class);

    }

    @Override
    protected View getContentView() {
        setupToolbar("夺宝详情", true);
        rootView = View.inflate(this, R.layout.activity_check_all_buy_num, null);
        joinNumView = (TextView) rootView.findViewById(R.id.join_num);
        titleView = (TextView) rootView.findViewById(R.id.title);
        periodCodeView = (TextView) rootView.findViewById(R.id.period_code);
        endTimeLayout = rootView.findViewById(R.id.ll_end_time);
        lotteryNumLayout = rootView.findViewById(R.id.ll_lottery_num);
        endTimeView = (TextView) rootView.findViewById(R.id.tv_end_time);
        lotteryNumView = (TextView) rootView.findViewById(R.id.tv_lottery_num);
        numbersGrid = (GridView) rootView.findViewById(R.id.numbers);
        return rootView;
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
        Bundle bundle = getIntent().getExtras();
        periodId = bundle.getInt("period_id");
        title = bundle.getString("title");
        periodCode = bundle.getInt("period_code");
        allNumbers = bundle.getString("all_numbers", null);
        joinNum = bundle.getInt("join_num", 0);
        orderItemId = bundle.getInt("order_item_id", 0);
        userId = bundle.getInt("user_id", 0);
        // Without this extra the value stays -100 until a period-info reply with status "2"
        // replaces it; the adapters compare each number's text with it.
        lotteryNum = bundle.getInt("lottery_num",-100);
        endTime = bundle.getString("end_time","");
        titleView.setText(title);
        periodCodeView.setText(periodCode + "");
        // Only started for a non-zero period_id; this request's reply is what calls
        // loadBuyNumbers.
        if(periodId!=0) {
            periodInfoRequest = periodInfoService.fetchPeriodInfo(periodId);
        }
    }

    /**
     * Picks the source in priority order: a non-zero order item id wins. Otherwise, with no
     * all_numbers extra and join_num 0, the period's records are requested for user_id, or for the
     * current user when that is 0. Otherwise the passed string is split locally, e.g. "7,8,9"
     * gives three cells with no request.
     */
    private void loadBuyNumbers() {
        if (orderItemId != 0) {
            buyRecordRequest = buyRecordService.getBuyRecordNumsForOrder(orderItemId);
        } else if (allNumbers == null && joinNum == 0) {
            if (userId == 0) {
                user = MyApplication.getCurrentUser();
                resolvedUserId = user.id;
            } else {
                resolvedUserId = userId;
            }
            user = MyApplication.getCurrentUser();
            buyRecordRequest = buyRecordService.getBuyRecordNums(periodId, resolvedUserId);
        } else {
            // The count shown here is the join_num extra as given, not the number of split
            // entries.
            joinNumView.setText(joinNum+"");
            //  用数组生成grid
            numberList = Arrays.asList(allNumbers.split(","));
            numbersGrid.setAdapter(new CheckNumsGridAdapter(this, numberList, lotteryNum));
            loadingView.showSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means no later reply reaches this activity's handlers; both pending
        // requests are then cancelled and dropped.
        EventBus.getDefault().unregister(this);
        if (buyRecordRequest != null) {
            buyRecordRequest.cancelCall();
            buyRecordRequest = null;
        }

        if (periodInfoRequest != null) {
            periodInfoRequest.cancelCall();
            periodInfoRequest = null;
        }
    }

    public void onEventMainThread(PeriodLotteryInfoEvent event) {
        if (event.code.equals("-100") && event.message == null) {
            if (!TextUtils.isEmpty(event.status)) {
                // Only status "2" reveals the end-time and lottery-number rows; other statuses
                // leave them hidden but still go on to load the numbers.
                if (event.status.equals("2")) {
                    lotteryNum = event.lotteryNum;
                    endTime = event.endTime;
                    // endTime is split at index 10: the first ten characters go through
                    // DateFormatUtils.formatDate and the rest is appended after a colon, so a
                    // shorter string throws StringIndexOutOfBoundsException.
                    String filterTime = DateFormatUtils.formatDate(endTime.substring(0,10));
                    endTimeView.setText(filterTime+":"+ endTime.substring(10));
                    lotteryNumView.setText(lotteryNum+"");
                    endTimeLayout.setVisibility(View.VISIBLE);
                    lotteryNumLayout.setVisibility(View.VISIBLE);
                }
            }
            // Called after lotteryNum is updated, so the adapters built from the buy-number
            // replies receive the drawn number for highlighting.
            loadBuyNumbers();
        } else {
            loadingView.showError();
        }
    }

    public void onEventMainThread(BuyRecordNumsEvent event) {
        if (event.code.equals("-100") && event.message == null) {
            // Cleared first so a repeated reply replaces the previous numbers instead of appending
            // to them.
            buyNumbers.clear();
            // With an empty list the count and grid keep their previous content, but the loading
            // view still switches to success.
            if (event.listData.size()!=0) {
                // Flattens every record's comma-separated numbers into one list; e.g. records
                // "101,102" and "103" give [101, 102, 103] and a count of 3, while a record with
                // an empty string adds nothing.
                for (int i=0;i<event.listData.size();i++) {
                    buyRecordEntity = (BuyRecordNumsEntity) event.listData.get(i);
                    if (buyRecordEntity.numbers.contains(",")) {
                        numbersArray = buyRecordEntity.numbers.split(",");
                        numberList = Arrays.asList(numbersArray);
                        buyNumbers.addAll(numberList);
                    } else if (!TextUtils.isEmpty(buyRecordEntity.numbers)) {
                        buyNumbers.add(buyRecordEntity.numbers);
                    }
                }
                joinNumView.setText(buyNumbers.size()+"");
                numbersGrid.setAdapter(new BuyRecordNumsAdapter(this, buyNumbers, lotteryNum));
            }
            loadingView.showSuccess();

        } else {
            loadingView.showError();
        }
    }

    public void onEventMainThread(BuyRecordNumsForOrderEvent event) {

        if (event.code.equals("-100") && event.message == null) {
            // The count is the number of comma-separated pieces, so "5,6,7" shows 3.
            String[] numbersArray =event.numbers.split(",");
            joinNumView.setText(numbersArray.length+"");
            numberList = Arrays.asList(numbersArray);
            numbersGrid.setAdapter(new OrderNumsAdapter(this, numberList,lotteryNum));
            loadingView.showSuccess();
        } else {
            loadingView.showError();
        }
    }
}
