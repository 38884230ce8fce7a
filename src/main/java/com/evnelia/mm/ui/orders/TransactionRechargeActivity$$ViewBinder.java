/*
 * ButterKnife view binder for TransactionRechargeActivity. bind copies each view from the source
 * into the matching package-visible field of the target, and unbind sets the same fields back to
 * null. ButterKnife.bind in createContentView reaches bind, and ButterKnife.unbind in onDestroy
 * reaches unbind, so both field lists must match the activity's @Bind annotations.
 */
package com.evnelia.mm.ui.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.MySelectView;

public class TransactionRechargeActivity$$ViewBinder<T extends com.evnelia.mm.ui.orders.TransactionRechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which throws an error naming the quoted field if the
   * id is missing from the inflated layout; castView then casts the view to the field's declared
   * type. A layout lacking any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bn_20, "field 'mBn20'");
    target.mBn20 = finder.castView(view, R.id.bn_20, "field 'mBn20'");
    view = finder.findRequiredView(source, R.id.bn_50, "field 'mBn50'");
    target.mBn50 = finder.castView(view, R.id.bn_50, "field 'mBn50'");
    view = finder.findRequiredView(source, R.id.bn_100, "field 'mBn100'");
    target.mBn100 = finder.castView(view, R.id.bn_100, "field 'mBn100'");
    view = finder.findRequiredView(source, R.id.bn_200, "field 'mBn200'");
    target.mBn200 = finder.castView(view, R.id.bn_200, "field 'mBn200'");
    view = finder.findRequiredView(source, R.id.bn_500, "field 'mBn500'");
    target.mBn500 = finder.castView(view, R.id.bn_500, "field 'mBn500'");
    view = finder.findRequiredView(source, R.id.bn_other, "field 'mBnOther'");
    target.mBnOther = finder.castView(view, R.id.bn_other, "field 'mBnOther'");
    view = finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck'");
    target.mAlipayCheck = finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    view = finder.findRequiredView(source, R.id.tv_alipay_title, "field 'mTvAlipayTitle'");
    target.mTvAlipayTitle = finder.castView(view, R.id.tv_alipay_title, "field 'mTvAlipayTitle'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay'");
    target.mRlAlipay = finder.castView(view, R.id.rl_alipay, "field 'mRlAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_line, "field 'mAlipayLine'");
    // The divider fields are declared as plain View, so the found view is assigned without a cast.
    target.mAlipayLine = view;
    view = finder.findRequiredView(source, R.id.weixinpay_check, "field 'mWeixinpayCheck'");
    target.mWeixinpayCheck = finder.castView(view, R.id.weixinpay_check, "field 'mWeixinpayCheck'");
    view = finder.findRequiredView(source, R.id.tv_weixinpay_title, "field 'mTvWeixinpayTitle'");
    target.mTvWeixinpayTitle = finder.castView(view, R.id.tv_weixinpay_title, "field 'mTvWeixinpayTitle'");
    view = finder.findRequiredView(source, R.id.rl_weixinpay, "field 'mRlWeixinpay'");
    target.mRlWeixinpay = finder.castView(view, R.id.rl_weixinpay, "field 'mRlWeixinpay'");
    view = finder.findRequiredView(source, R.id.weixinpay_line, "field 'mWeixinpayLine'");
    target.mWeixinpayLine = view;
    view = finder.findRequiredView(source, R.id.yinlianpay_check, "field 'mYinlianpayCheck'");
    target.mYinlianpayCheck = finder.castView(view, R.id.yinlianpay_check, "field 'mYinlianpayCheck'");
    view = finder.findRequiredView(source, R.id.tv_yinlianpay_title, "field 'mTvYinlianpayTitle'");
    target.mTvYinlianpayTitle = finder.castView(view, R.id.tv_yinlianpay_title, "field 'mTvYinlianpayTitle'");
    view = finder.findRequiredView(source, R.id.rl_yinlianpay, "field 'mRlYinlianpay'");
    target.mRlYinlianpay = finder.castView(view, R.id.rl_yinlianpay, "field 'mRlYinlianpay'");
    view = finder.findRequiredView(source, R.id.chanle, "field 'mChanle'");
    // mChanle is the container of the payment rows, which the settings handler makes visible.
    target.mChanle = finder.castView(view, R.id.chanle, "field 'mChanle'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    // mSubmit and mBnErr are alternatives: the activity shows one and hides the other depending on
    // transStatus.
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.bn_err, "field 'mBnErr'");
    target.mBnErr = finder.castView(view, R.id.bn_err, "field 'mBnErr'");
  }

  /**
   * Dropping every reference lets the inflated view tree be collected after the activity is
   * destroyed; the fields are null afterwards, so nothing may touch them after unbind.
   */
  @Override public void unbind(T target) {
    target.mBn20 = null;
    target.mBn50 = null;
    target.mBn100 = null;
    target.mBn200 = null;
    target.mBn500 = null;
    target.mBnOther = null;
    target.mAlipayCheck = null;
    target.mTvAlipayTitle = null;
    target.mRlAlipay = null;
    target.mAlipayLine = null;
    target.mWeixinpayCheck = null;
    target.mTvWeixinpayTitle = null;
    target.mRlWeixinpay = null;
    target.mWeixinpayLine = null;
    target.mYinlianpayCheck = null;
    target.mTvYinlianpayTitle = null;
    target.mRlYinlianpay = null;
    target.mChanle = null;
    target.mSubmit = null;
    target.mBnErr = null;
  }
}
