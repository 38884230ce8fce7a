/*
 * Reacts to the balance checkbox on the order-submission screen. It writes orderType and
 * payChannel straight into fields of the shared SubmitOrdersActivity and updates that screen's
 * amount labels and third-party payment checkboxes. When the balance covers the total, every
 * third-party channel is cleared. Otherwise the shortfall is shown and, if no channel is chosen
 * yet, the first enabled channel is checked in the order Alipay, WeChat, UnionPay.
 */
package com.evnelia.mm.ui.orders;

import com.evnelia.mm.common.views.MyCheckView;

class BalanceToggleListener implements MyCheckView.OnMyCheckListener {

    /**
     * Activity whose fields this listener reads and writes; the listener keeps no state of its
     * own.
     */
    final SubmitOrdersActivity activity;

    BalanceToggleListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked() {
        activity.orderType = 1; // 选择 余额
        // The balance covers the whole total (balance >= total), so the order is paid from balance
        // alone and every channel box is cleared. Example: balance 50 and total 30 shows 30 from
        // balance and ￥0 to pay.
        if (activity.user.balance > activity.totalCount || activity.user.balance == activity.totalCount) {
            activity.mCaiBi.setText("" + activity.totalCount);
            activity.mOtherPayMonkey.setText("￥0");
            activity.mAlipayCheck.setChecked(false);
            activity.mWeixinpayCheck.setChecked(false);
            activity.mYinlianpayCheck.setChecked(false);
            activity.payChannel = 0; // 第三方支付标识
        } else {
            activity.mCaiBi.setText("" + activity.user.balance);
            // Example: balance 20 and total 30 shows 20 from balance and ￥10 to pay; the ternary
            // keeps the shown remainder from going below 0.
            activity.mOtherPayMonkey.setText("￥" + ((activity.totalCount - activity.user.balance > 0) ? (activity.totalCount - activity.user.balance) : 0));
            // A channel is auto-picked only when none is chosen yet (payChannel 0) and the
            // settings have arrived, so an earlier user choice is kept; a settings value of "0"
            // means that channel is disabled.
            if (activity.payChannel == 0 && activity.sysSetting!=null) {
                if (!activity.sysSetting.alipay.equals("0")) {
                    activity.mAlipayCheck.setChecked(true);
                    activity.mWeixinpayCheck.setChecked(false);
                    activity.mYinlianpayCheck.setChecked(false);
                    activity.payChannel = 1;
                } else if (!activity.sysSetting.wx.equals("0")) {
                    activity.mAlipayCheck.setChecked(false);
                    activity.mWeixinpayCheck.setChecked(true);
                    activity.mYinlianpayCheck.setChecked(false);
                    activity.payChannel = 2;
                } else if (!activity.sysSetting.unionPay.equals("0")) {
                    activity.mAlipayCheck.setChecked(false);
                    activity.mWeixinpayCheck.setChecked(false);
                    activity.mYinlianpayCheck.setChecked(true);
                    activity.payChannel = 3;
                }

            }
        }
    }

    @Override
    public void onUnchecked() {
        activity.orderType = 0;     // 选择现金
        activity.mCaiBi.setText("0");
        // Without balance the whole total goes to a third-party channel, with the same auto-pick
        // rule as the partial-balance case above.
        activity.mOtherPayMonkey.setText("￥" + activity.totalCount);
        if (activity.payChannel == 0 && activity.sysSetting!=null) {
            if (!activity.sysSetting.alipay.equals("0")) {
                activity.mAlipayCheck.setChecked(true);
                activity.mWeixinpayCheck.setChecked(false);
                activity.mYinlianpayCheck.setChecked(false);
                activity.payChannel = 1;
            } else if (!activity.sysSetting.wx.equals("0")) {
                activity.mAlipayCheck.setChecked(false);
                activity.mWeixinpayCheck.setChecked(true);
                activity.mYinlianpayCheck.setChecked(false);
                activity.payChannel = 2;
            } else if (!activity.sysSetting.unionPay.equals("0")) {
                activity.mAlipayCheck.setChecked(false);
                activity.mWeixinpayCheck.setChecked(false);
                activity.mYinlianpayCheck.setChecked(true);
                activity.payChannel = 3;
            }

        }
    }
}
