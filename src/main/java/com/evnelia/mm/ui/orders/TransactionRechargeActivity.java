/*
 * Recharge screen: the user picks a preset amount (20, 50, 100, 200, 500) or types one, chooses
 * Alipay, WeChat or UnionPay, and submits. On load it asks the startup service for system
 * settings, and the resulting SysSettingEvent decides which payment rows and which submit button
 * are visible. Submitting calls BillService.recharge; its TransactionRechargeEvent passes a
 * credential to Ping++ to open payment, and the outcome comes back through onActivityResult. The
 * handlers share amount, selectedButton and paymentType.
 */
package com.evnelia.mm.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnelia.mm.Event.SysSettingEvent;
import com.evnelia.mm.Event.TransactionRechargeEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.MySelectView;
import com.evnelia.mm.common.views.RechargeSuccessDialog;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;
import com.evnelia.mm.service.startup.StartupApi;
import com.evnelia.mm.service.startup.StartupModel;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.AppResources;
import com.pingplusplus.android.Pingpp;

import de.greenrobot.event.EventBus;

public class TransactionRechargeActivity extends ToolbarActivity implements View.OnClickListener, View.OnTouchListener {
    private BillService rechargeService;
    private EventRequestCallback rechargeTask;
    private UserEntity user;
    private StartupModel paymentService;
    private EventRequestCallback paymentTask;
    private TransactionRechargeEvent rechargeEvent;
    private SysSettingEvent settingEvent;
    /**
     * Currently highlighted preset button; null means the typed amount field mBnOther is the
     * active choice, which submitRecharge and the preset handlers both test.
     */
    private TextView selectedButton;
    /**
     * Amount sent with the recharge: set by preset clicks, by onTouch, and by submitRecharge when
     * the typed field is active.
     */
    int amount;
    private int balanceFlag = 1;
    /**
     * Channel code sent to recharge: 1 Alipay, 2 WeChat, 3 UnionPay, matching the rows in onClick.
     * It stays 1 if the settings enable no channel.
     */
    private int paymentType = 1;
    @Bind(R.id.bn_20)
    TextView mBn20;
    @Bind(R.id.bn_50)
    TextView mBn50;
    @Bind(R.id.bn_100)
    TextView mBn100;
    @Bind(R.id.bn_200)
    TextView mBn200;
    @Bind(R.id.bn_500)
    TextView mBn500;
    @Bind(R.id.bn_other)
    EditText mBnOther;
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
    @Bind(R.id.chanle)
    LinearLayout mChanle;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.bn_err)
    TextView mBnErr;

    private View rootView;


    @Override
    protected View createContentView() {
        setupToolbar("充值", true);
        rootView = View.inflate(this, R.layout.activity_transaction_recharge, null);
        ButterKnife.bind(this, rootView);
        setListeners();
        return rootView;
    }

    private void setListeners() {

        mSubmit.setOnClickListener(this);
        mBn20.setOnClickListener(this);
        mBn50.setOnClickListener(this);
        mBn100.setOnClickListener(this);
        mBn200.setOnClickListener(this);
        mBn500.setOnClickListener(this);
        mBnOther.setOnTouchListener(this);
        mBnOther.addTextChangedListener(new RechargeAmountWatcher(this));
        mRlAlipay.setOnClickListener(this);
        mRlWeixinpay.setOnClickListener(this);
        mRlYinlianpay.setOnClickListener(this);
    }

    @Override
    protected void loadContent() {

        user = MyApplication.getCurrentUser();
        showWaitingDialog(true);
        paymentTask = paymentService.fetchSysSettings();

        mBn20.setBackgroundResource(R.drawable.bn_bg_red_white);
        mBn20.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
        amount = 20;
        selectedButton = mBn20;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onEventMainThread handlers receive only events posted between onResume and onPause,
        // so a reply arriving while the screen is paused is not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLogics() {
        rechargeService = (BillService) getLogic(BillApi.class);
        paymentService = (StartupModel) getLogic(StartupApi.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay: // 点击条目中任意区域也能选中
                // Tapping a row that is already checked does nothing, so the user cannot uncheck
                // the only selected channel and leave none.
                if (!mAlipayCheck.getIsCheck()) {
                    mAlipayCheck.setChecked(true);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(false);
                    paymentType = 1;
                }
                break;
            case R.id.rl_weixinpay: // 点击条目中任意区域也能选中
                if (!mWeixinpayCheck.getIsCheck()) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(true);
                    mYinlianpayCheck.setChecked(false);
                    paymentType = 2;
                }
                break;
            case R.id.rl_yinlianpay: // 点击条目中任意区域也能选中
                if (!mYinlianpayCheck.getIsCheck()) {
                    mAlipayCheck.setChecked(false);
                    mWeixinpayCheck.setChecked(false);
                    mYinlianpayCheck.setChecked(true);
                    paymentType = 3;
                }
                break;
            case R.id.submit:
                submitRecharge();
                break;
            case R.id.bn_20:
                // Each preset case follows the same steps: ignore a repeat tap, highlight the new
                // button and set amount, and grey out the previous selection. If selectedButton
                // was null, the previous selection is the typed field. It then hides the keyboard
                // and drops focus from the typed field so that field no longer looks active.
                if (selectedButton != mBn20) {
                    mBn20.setBackgroundResource(R.drawable.bn_bg_red_white);
                    mBn20.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                    amount = 20;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
                    } else {
                        mBnOther.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        mBnOther.setTextColor(AppResources.getColor(R.color.chongzhi));
                    }
                    selectedButton = mBn20;
                    hideKeyboard(mBnOther);
                    mBnOther.clearFocus();
                }
                break;
            case R.id.bn_50:
                if (selectedButton != mBn50) {
                    mBn50.setBackgroundResource(R.drawable.bn_bg_red_white);
                    mBn50.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                    amount = 50;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
                    } else {
                        mBnOther.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        mBnOther.setTextColor(AppResources.getColor(R.color.chongzhi));
                    }
                    selectedButton = mBn50;
                    hideKeyboard(mBnOther);
                    mBnOther.clearFocus();
                }
                break;
            case R.id.bn_100:
                if (selectedButton != mBn100) {
                    mBn100.setBackgroundResource(R.drawable.bn_bg_red_white);
                    mBn100.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                    amount = 100;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
                    } else {
                        mBnOther.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        mBnOther.setTextColor(AppResources.getColor(R.color.chongzhi));
                    }
                    selectedButton = mBn100;
                    hideKeyboard(mBnOther);
                    mBnOther.clearFocus();
                }
                break;
            case R.id.bn_200:
                if (selectedButton != mBn200) {
                    mBn200.setBackgroundResource(R.drawable.bn_bg_red_white);
                    mBn200.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                    amount = 200;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
                    } else {
                        mBnOther.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        mBnOther.setTextColor(AppResources.getColor(R.color.chongzhi));
                    }
                    selectedButton = mBn200;
                    hideKeyboard(mBnOther);
                    mBnOther.clearFocus();
                }
                break;
            case R.id.bn_500:
                if (selectedButton != mBn500) {
                    mBn500.setBackgroundResource(R.drawable.bn_bg_red_white);
                    mBn500.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                    amount = 500;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
                    } else {
                        mBnOther.setBackgroundResource(R.drawable.bn_bg_white_gray);
                        mBnOther.setTextColor(AppResources.getColor(R.color.chongzhi));
                    }
                    selectedButton = mBn500;
                    hideKeyboard(mBnOther);
                    mBnOther.clearFocus();
                }
                break;
            default:
                break;
        }
    }

    public void submitRecharge() {
        // Only a typed amount needs checking, since a preset already set amount. Example: a blank
        // field trims to empty, so amount becomes 0, the field shows "0" and nothing is sent; "30"
        // sends 30.
        if (selectedButton == null) {
            String amountStr = mBnOther.getText().toString().trim();
            if (TextUtils.isEmpty(amountStr)) {
                amount = 0;
                mBnOther.setText("0");
                showToast("充值金额不能为0");
                return;
            } else {
                amount = Integer.parseInt(amountStr);
                if (amount == 0) {
                    showToast("充值金额不能为0");
                    return;
                }
            }
        }
        // The waiting dialog stays up until TransactionRechargeEvent or the payment result
        // dismisses it; the third recharge argument is always 1 here.
        showWaitingDialog(true);
        rechargeTask = rechargeService.recharge(amount, user.id, 1, paymentType);
    }

    public void onEventMainThread(SysSettingEvent event) {
        showWaitingDialog(false);
        // Code "-100" with a null message counts as success, as in the recharge handler; any other
        // reply only shows a toast and leaves the rows as laid out in the layout.
        if (event.code.equals("-100") && event.message == null) {
            settingEvent = event;

            // 监听充值状态
            if (event.transStatus == 1) {
                mSubmit.setVisibility(View.VISIBLE);
                mBnErr.setVisibility(View.GONE);
            } else {
                mSubmit.setVisibility(View.GONE);
                mBnErr.setVisibility(View.VISIBLE);
            }

            // A divider under a row shows only when a later row is visible. Example: Alipay on
            // with WeChat and UnionPay both "0" hides mAlipayLine.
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

            // Preselects the first enabled channel in the order Alipay, WeChat, UnionPay. If all
            // three are "0", no box is checked and paymentType keeps its previous value.
            if (!event.alipay.equals("0")) {
                mAlipayCheck.setChecked(true);
                mWeixinpayCheck.setChecked(false);
                mYinlianpayCheck.setChecked(false);
                paymentType = 1;
            } else if (!event.wx.equals("0")) {
                mAlipayCheck.setChecked(false);
                mWeixinpayCheck.setChecked(true);
                mYinlianpayCheck.setChecked(false);
                paymentType = 2;
            } else if (!event.unionPay.equals("0")) {
                mAlipayCheck.setChecked(false);
                mWeixinpayCheck.setChecked(false);
                mYinlianpayCheck.setChecked(true);
                paymentType = 3;
            }
        } else {
            showToast("网络异常！");
        }
    }

    public void onEventMainThread(TransactionRechargeEvent event) {
        rechargeEvent = event;
        // Uses the same success test as the settings handler. Only when result is true is the
        // credential handed to Pingpp.createPayment; the waiting dialog then stays up, and the
        // outcome returns in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                Pingpp.createPayment(this, event.credential);
            } else {
                showWaitingDialog(false);
                showToast("充值失败！");
            }
        } else {
            showWaitingDialog(false);
            showToast("网络异常，充值失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The pay_result string is mapped to a small code for the second switch. Any other
                // string leaves -1, and the default case shows the raw string as the toast text.
                String result = data.getExtras().getString("pay_result");
                int payResult = -1;
                switch (result) {
                    case "success":
                        payResult = 0;
                        break;
                    case "fail":
                        payResult = 1;
                        break;
                    case "cancel":
                        payResult = 2;
                        break;
                }
                switch (payResult) {
                    case 0:
                        // On success PaySuccessRunnable runs 1500 ms later rather than at once,
                        // and the waiting dialog is not dismissed in this branch.
                        AppResources.postDelayed(new PaySuccessRunnable(this), 1500);
                        break;
                    case 1:
                        showWaitingDialog(false);
                        showToast("充值失败！");
                        break;
                    case 2:
                        showWaitingDialog(false);
                        showToast("支付取消！");
                        break;
                    default:
                        showWaitingDialog(false);
                        String errorMsg = result;
                        showToast(errorMsg);
                        break;
                }
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mBnOther.setFocusable(true);
        mBnOther.requestFocus();
        mBnOther.setBackgroundResource(R.drawable.bn_bg_red_white);
        mBnOther.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
        if (selectedButton != null) {
            selectedButton.setBackgroundResource(R.drawable.bn_bg_white_gray);
            selectedButton.setTextColor(AppResources.getColor(R.color.chongzhi));
        }
        selectedButton = null;
        String amountStr = mBnOther.getText().toString().trim();
        if (!TextUtils.isEmpty(amountStr)) {
            amount = Integer.parseInt(amountStr);
        } else {
            amount = 0;
        }
        return false;
    }

    /**
     * Being final and package-private, this is reachable from other classes in this package.
     */
    final void showPayDialog() {
        new RechargeSuccessDialog(this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding recharge or settings call so that no response is handled after
        // the screen is gone. ButterKnife.unbind then clears the bound fields through the
        // ViewBinder's unbind.
        if (rechargeTask != null) {
            rechargeTask.cancelCall();
            rechargeTask = null;
        }
        if (paymentTask != null) {
            paymentTask.cancelCall();
            paymentTask = null;
        }
        ButterKnife.unbind(this);
    }
}
