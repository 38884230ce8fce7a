/*
 * Order confirmation screen that totals the items passed in the launching intent, splits the
 * amount between the user's balance and an external payment channel, and submits the order.
 * onResume reads the intent, fills the summary and requests system settings. That reply arrives as
 * a SysSettingEvent, which shows only the enabled channels and preselects one. submitOrder sends
 * the items as JSON through BillService, and its reply arrives as a SubmitOrderEvent; that event
 * either finishes the purchase directly or hands a credential to Pingpp, whose outcome comes back
 * in onActivityResult. payChannel, totalCount and user are shared by all of these steps, and
 * events are received only between onResume and onPause.
 */
package com.evnelia.mm.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.talvirel.common.utils.ListViewUtils;
import com.evnelia.mm.Event.DeleteToCartEvent;
import com.evnelia.mm.Event.SubmitOrderEntity;
import com.evnelia.mm.Event.SubmitOrderEvent;
import com.evnelia.mm.Event.SuccessToBuyEvent;
import com.evnelia.mm.Event.SysSettingEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.service.startup.StartupApi;
import com.evnelia.mm.service.startup.StartupModel;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.MyCheckView;
import com.evnelia.mm.common.views.MySelectView;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;
import com.evnelia.mm.ui.ToolbarActivity;
import com.pingplusplus.android.Pingpp;

import de.greenrobot.event.EventBus;

public class SubmitOrdersActivity extends ToolbarActivity implements View.OnClickListener {
    @Bind(R.id.gong)
    TextView mGong;
    @Bind(R.id.tv_jian)
    TextView mTvJian;
    @Bind(R.id.jian_text)
    TextView mJianText;
    @Bind(R.id.amount)
    TextView mAmount;
    @Bind(R.id.down)
    ImageView mDown;
    @Bind(R.id.up)
    ImageView mUp;
    @Bind(R.id.kaiguan)
    RelativeLayout mKaiguan;
    @Bind(R.id.item)
    LinearLayout mItem;
    @Bind(R.id.order_list)
    ListView mOrderList;
    @Bind(R.id.iv_check)
    MyCheckView mIvCheck;
    @Bind(R.id.tv_my_balance)
    TextView mTvMyBalance;
    @Bind(R.id.caiBi)
    TextView mCaiBi;
    @Bind(R.id.caibi_text)
    TextView mCaibiText;
    @Bind(R.id.alipay_check)
    MySelectView mAlipayCheck;
    @Bind(R.id.tv_alipay_title)
    TextView mTvAlipayTitle;
    @Bind(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @Bind(R.id.alipay_line)
    View mAlipayLine;
    @Bind(R.id.weixinpay_check)
    MySelectView mWeixinpayCheck;
    @Bind(R.id.tv_weixinpay_title)
    TextView mTvWeixinpayTitle;
    @Bind(R.id.rl_weixinpay)
    RelativeLayout mRlWeixinpay;
    @Bind(R.id.weixinpay_line)
    View mWeixinpayLine;
    @Bind(R.id.yinlianpay_check)
    MySelectView mYinlianpayCheck;
    @Bind(R.id.tv_yinlianpay_title)
    TextView mTvYinlianpayTitle;
    @Bind(R.id.rl_yinlianpay)
    RelativeLayout mRlYinlianpay;
    /**
     * Refreshed from MyApplication on every resume. Its balance is compared against totalCount in
     * several places.
     */
    UserEntity user;
    @Bind(R.id.chanle)
    LinearLayout mChanle;
    @Bind(R.id.pay_text)
    TextView mPayText;
    @Bind(R.id.other_pay_monkey)
    TextView mOtherPayMonkey;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.bn_err)
    TextView mBnErr;
    private View rootView;
    private BillService orderService;
    private EventRequestCallback presenter;
    private StartupModel presenterProvider;
    /**
     * Holds the last accepted settings reply. It stays null until the first SysSettingEvent with
     * code "-100" and no message, and onResume checks it before preselecting a channel.
     */
    SysSettingEvent sysSetting;

    private SubmitOrderEvent submitEvent;

    private SubmitOrderEntity orderEntity;
    private CartItemRepository cartDao;
    /**
     * Always 1: set here, reset in onResume, then passed unchanged to submitOrder.
     */
    int orderType = 1;
    /**
     * Sum of the item numbers from the intent. It serves both as the order amount and as the value
     * compared with the balance.
     */
    int totalCount = 0;
    private int status = 0;
    /**
     * 0 means no external channel, because the balance covers everything. 1, 2 and 3 match the
     * alipay, weixinpay and yinlianpay rows, as set in onClick.
     */
    int payChannel = 1;

    /**
     * Unregisters from EventBus to pair with the register call in onResume. EventBus rejects a
     * subscriber that registers twice, so skipping this would make the next resume fail.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
        user = MyApplication.getCurrentUser();
        // The dialog stays up until the SysSettingEvent handler hides it.
        showWaitingDialog(true);

        orderType = 1;

        // With no balance, the balance toggle and its labels are hidden and the whole amount falls
        // to an external channel.
        if (user.balance != 0) {
            mIvCheck.setChecked(true);
        } else {
            mIvCheck.setChecked(false);
            mIvCheck.setVisibility(View.GONE);
            mCaibiText.setVisibility(View.GONE);
            mCaiBi.setVisibility(View.GONE);
        }
        // Reset before summing so that a second resume does not add the items again.
        totalCount = 0;
        // Starts the settings request and keeps the handle so that onDestroy can cancel it.
        presenter = presenterProvider.fetchSysSettings();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderEntity = (SubmitOrderEntity) bundle.getSerializable("orders");
            // Items with a null number are skipped; for example, numbers 2, null and 3 give
            // totalCount 5.
            for (CartItem item: orderEntity.list){
                if (item.getNumber() != null) {
                    totalCount += item.getNumber();
                }
            }
        }

        // mTvJian shows how many items there are, and mAmount shows the summed quantity.
        mTvJian.setText("" + orderEntity.list.size());
        mAmount.setText("" + totalCount);
        mTvMyBalance.setText("" + user.balance);

        // The balance is at or above the total. For example, balance 60 and total 50 shows 50
        // taken from the balance and ￥0 left, clears every channel and sets payChannel to 0.
        if (user.balance > totalCount || user.balance == totalCount) {
            mCaiBi.setText("" + totalCount);
            mOtherPayMonkey.setText("￥0");
            mAlipayCheck.setChecked(false);
            mWeixinpayCheck.setChecked(false);
            mYinlianpayCheck.setChecked(false);
            payChannel = 0;
        } else {
            // Otherwise the balance is used in full and the rest goes to an external channel:
            // balance 30 and total 50 shows 30 and ￥20.
            mCaiBi.setText("" + user.balance);
            mOtherPayMonkey.setText("￥" + (totalCount - user.balance));
            // A channel is re-picked here only when none is selected and settings from an earlier
            // reply exist. On a first resume sysSetting is null, so the SysSettingEvent handler
            // does the picking instead.
            if (payChannel == 0 && sysSetting != null) {
                if (!sysSetting.alipay.equals("0")) {
                    mAlipayCheck.setChecked(true);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(false);
                    payChannel = 1;
                } else if (!sysSetting.wx.equals("0")) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(true);
                    mYinlianpayCheck.setChecked(false);
                    payChannel = 2;
                } else if (!sysSetting.unionPay.equals("0")) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(true);
                    payChannel = 3;
                }
            }
        }

        SubmitOrdersAdapter adapter = new SubmitOrdersAdapter(this, orderEntity.list);
        mOrderList.setAdapter(adapter);
        ListViewUtils.setListViewHeightBasedOnChildren(mOrderList);

        cartDao = CartItemRepositoryProvider.getRepository();

        // More than five items start collapsed, with only the down arrow shown; otherwise the list
        // starts expanded.
        if (orderEntity.list.size() > 5) {
            mDown.setVisibility(View.VISIBLE);
            mUp.setVisibility(View.GONE);
            mItem.setVisibility(View.GONE);
            mOrderList.setVisibility(View.GONE);
        } else {
            mDown.setVisibility(View.GONE);
            mUp.setVisibility(View.VISIBLE);
            mItem.setVisibility(View.VISIBLE);
            mOrderList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the settings request kept from onResume, then clears the bound view fields through
     * the binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelCall();
            presenter = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected View createContentView() {
        setupToolbar("确认订单", true);
        rootView = View.inflate(this, R.layout.activity_submit_orders, null);
        // Binding must happen before setListeners, because the listeners are attached to the bound
        // fields.
        ButterKnife.bind(this, rootView);

        setListeners();
        return rootView;
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void initLogics() {
        // Supplies the two services. onResume calls presenterProvider and submitOrder calls
        // orderService, so both must be set before either runs.
        orderService = (BillService) getLogic(BillApi.class);
        presenterProvider = (StartupModel) getLogic(StartupApi.class);
    }

    private void setListeners() {
        mSubmit.setOnClickListener(this);
        mIvCheck.setOnMyCheckListener(new BalanceToggleListener(this));
        mDown.setOnClickListener(this);
        mUp.setOnClickListener(this);
        mRlAlipay.setOnClickListener(this);
        mRlWeixinpay.setOnClickListener(this);
        mRlYinlianpay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // up collapses the item list and down expands it. Each payment row selects its own channel
        // and clears the other two.
        switch (v.getId()) {
            case R.id.up:
                mDown.setVisibility(View.VISIBLE);
                mUp.setVisibility(View.GONE);
                mItem.setVisibility(View.GONE);
                mOrderList.setVisibility(View.GONE);

                break;
            case R.id.down:
                mDown.setVisibility(View.GONE);
                mUp.setVisibility(View.VISIBLE);
                mItem.setVisibility(View.VISIBLE);
                mOrderList.setVisibility(View.VISIBLE);

                break;
            case R.id.rl_alipay:
                if (!mAlipayCheck.getIsCheck()) {
                    // A click on the row that is already selected does nothing. When the balance
                    // alone covers the total, picking an external channel unchecks the balance
                    // toggle.
                    if (user.balance > totalCount || user.balance == totalCount) {
                        mIvCheck.setChecked(false);
                    }

                    mAlipayCheck.setChecked(true);

                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(false);

                    payChannel = 1;
                }
                break;
            case R.id.rl_weixinpay:
                if (!mWeixinpayCheck.getIsCheck()) {
                    if (user.balance > totalCount || user.balance == totalCount) {
                        mIvCheck.setChecked(false);
                    }
                    mWeixinpayCheck.setChecked(true);

                    mAlipayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(false);

                    payChannel = 2;
                }

                break;
            case R.id.rl_yinlianpay:
                if (!mYinlianpayCheck.getIsCheck()) {
                    if (user.balance > totalCount || user.balance == totalCount) {
                        mIvCheck.setChecked(false);
                    }
                    mYinlianpayCheck.setChecked(true);

                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(false);

                    payChannel = 3;
                }

                break;
            case R.id.submit:
                submitOrder();
                break;
        }
    }


    public void submitOrder() {

        // Reads the remaining amount back from its label, so "￥20" becomes 20. The label must hold
        // only the sign and an integer, or parseInt throws NumberFormatException.
        int otherPayMonkey = Integer.parseInt(mOtherPayMonkey.getText().toString().trim().replace("￥", ""));
        // A nonzero remainder with no channel chosen blocks submission.
        if (otherPayMonkey != 0 && payChannel == 0) {
            showToast("请选择支付方式");
        } else {
            showWaitingDialog(true);
            // serializeNulls keeps null fields, such as an item's missing number, as explicit
            // nulls in the JSON.
            String json = new GsonBuilder().serializeNulls().create().toJson(orderEntity.list);

            // A payChannel of 0 is sent as 1. The reply arrives as a SubmitOrderEvent.
            orderService.submitOrder(totalCount, orderType, 1, user.id, json, payChannel == 0 ? 1 : payChannel);
        }
    }

    /**
     * Accepts the reply when message is null or code is "-100"; anything else is reported as a
     * network failure. On success, payChannel is replaced by the channel carried in the reply.
     */
    public void onEventMainThread(SubmitOrderEvent event) {
        submitEvent = event;
        if (event.message == null || event.code.equals("-100")) {
            if (event.result) {
                payChannel = event.channel;
                // A credential of "0" means nothing is left to pay externally. The items are
                // posted for removal from the cart, the purchase is announced, the result screen
                // opens and this screen closes.
                if (event.credential.equals("0")) {

                    EventBus.getDefault().post(new DeleteToCartEvent(orderEntity.list, true));
                    showWaitingDialog(false);
                    EventBus.getDefault().post(new SuccessToBuyEvent());
                    Intent intent = new Intent(this, OrderPayResultActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    // Any other credential goes to Pingpp, which reports back through
                    // onActivityResult with REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(SubmitOrdersActivity.this, submitEvent.credential);
                }
            } else {
                showWaitingDialog(false);
                showToast("提交订单失败！");
            }
        } else {
            showWaitingDialog(false);
            showToast("网络异常，提交订单失败！");
        }
    }

    /**
     * Handles only Pingpp's request code with RESULT_OK. A pay_result of "success" repeats the
     * completion steps used for a "0" credential, "fail" and "cancel" show fixed toasts, and any
     * other value is shown as given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        EventBus.getDefault().post(new DeleteToCartEvent(orderEntity.list, true));
                        Intent intent = new Intent(this, OrderPayResultActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new SuccessToBuyEvent());
                        finish();

                        break;
                    case "fail":
                        showToast("支付失败！");
                        break;
                    case "cancel":
                        showToast("支付取消！");
                        break;
                    default:
                        showToast(result);
                }
            }
        }
    }

    public void onEventMainThread(SysSettingEvent event) {
        showWaitingDialog(false);
        // Unlike the order reply, this reply must have both code "-100" and a null message before
        // the settings are stored.
        if (event.code.equals("-100") && event.message == null) {
            this.sysSetting = event;
            // transStatus 1 shows the submit button; any other value replaces it with mBnErr.
            if (event.transStatus == 1) {
                mSubmit.setVisibility(View.VISIBLE);
                mBnErr.setVisibility(View.GONE);
            } else {
                mSubmit.setVisibility(View.GONE);
                mBnErr.setVisibility(View.VISIBLE);
            }
            // A channel whose flag is "0" is hidden. Each divider shows only when its row and a
            // row below it are both shown: the alipay line needs wx or unionPay enabled, and the
            // weixinpay line needs unionPay.
            if (event.alipay.equals("0")) {
                mRlAlipay.setVisibility(View.GONE);
                mAlipayLine.setVisibility(View.GONE);
            } else {
                mRlAlipay.setVisibility(View.VISIBLE);
                if (event.unionPay.equals("0") && event.wx.equals("0")) {
                    mAlipayLine.setVisibility(View.GONE);
                } else {
                    mAlipayLine.setVisibility(View.VISIBLE);
                }
            }
            if (event.wx.equals("0")) {
                mRlWeixinpay.setVisibility(View.GONE);
                mWeixinpayLine.setVisibility(View.GONE);
            } else {
                mRlWeixinpay.setVisibility(View.VISIBLE);
                if (event.unionPay.equals("0")) {
                    mWeixinpayLine.setVisibility(View.GONE);
                } else {
                    mWeixinpayLine.setVisibility(View.VISIBLE);
                }
            }
            if (event.unionPay.equals("0")) {
                mRlYinlianpay.setVisibility(View.GONE);
            } else {
                mRlYinlianpay.setVisibility(View.VISIBLE);
            }

            mChanle.setVisibility(View.VISIBLE);
            // When the balance falls short, the first enabled channel in the order alipay, wx,
            // unionPay is preselected; if all three flags are "0", payChannel keeps its value.
            // When the balance covers the total, payChannel stays at the 0 set in onResume.
            if (!(user.balance > totalCount || user.balance == totalCount)) {
                if (!event.alipay.equals("0")) {
                    mAlipayCheck.setChecked(true);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(false);
                    payChannel = 1;
                } else if (!event.wx.equals("0")) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(true);
                    mYinlianpayCheck.setChecked(false);
                    payChannel = 2;
                } else if (!event.unionPay.equals("0")) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(true);
                    payChannel = 3;
                }
            }
        } else {
            showToast("网络异常！");
        }
    }
}
