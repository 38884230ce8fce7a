/*
 * Connects each view field of SubmitOrdersActivity to its widget in the inflated layout, and later
 * clears those fields. bind looks up one id per field in the given source, casts the result to the
 * field's declared type and stores it in the target. unbind sets the same fields back to null.
 * ButterKnife.bind on the activity reaches bind and ButterKnife.unbind reaches unbind, so the two
 * methods must cover the same set of fields.
 */
package com.evnelia.mm.ui.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

public class SubmitOrdersActivity$$ViewBinder<T extends com.evnelia.mm.ui.orders.SubmitOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference serves every lookup. Each lookup overwrites it before its cast, so the
    // order of the pairs does not change the result.
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these ids stops binding at that point, and the fields after
    // it stay unset.
    view = finder.findRequiredView(source, R.id.gong, "field 'mGong'");
    // castView converts the found View to the field's declared type, TextView here. A widget of
    // another class under this id makes the cast fail, with the same field description in the
    // message.
    target.mGong = finder.castView(view, R.id.gong, "field 'mGong'");
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'mTvJian'");
    target.mTvJian = finder.castView(view, R.id.tv_jian, "field 'mTvJian'");
    view = finder.findRequiredView(source, R.id.jian_text, "field 'mJianText'");
    target.mJianText = finder.castView(view, R.id.jian_text, "field 'mJianText'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.down, "field 'mDown'");
    target.mDown = finder.castView(view, R.id.down, "field 'mDown'");
    view = finder.findRequiredView(source, R.id.up, "field 'mUp'");
    target.mUp = finder.castView(view, R.id.up, "field 'mUp'");
    view = finder.findRequiredView(source, R.id.kaiguan, "field 'mKaiguan'");
    target.mKaiguan = finder.castView(view, R.id.kaiguan, "field 'mKaiguan'");
    view = finder.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.item, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'mOrderList'");
    target.mOrderList = finder.castView(view, R.id.order_list, "field 'mOrderList'");
    // MyCheckView and the MySelectView fields further down are custom classes. castView treats
    // them like framework widgets because the cast depends only on the declared field type.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'mTvMyBalance'");
    target.mTvMyBalance = finder.castView(view, R.id.tv_my_balance, "field 'mTvMyBalance'");
    view = finder.findRequiredView(source, R.id.caiBi, "field 'mCaiBi'");
    target.mCaiBi = finder.castView(view, R.id.caiBi, "field 'mCaiBi'");
    view = finder.findRequiredView(source, R.id.caibi_text, "field 'mCaibiText'");
    target.mCaibiText = finder.castView(view, R.id.caibi_text, "field 'mCaibiText'");
    view = finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck'");
    target.mAlipayCheck = finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    view = finder.findRequiredView(source, R.id.tv_alipay_title, "field 'mTvAlipayTitle'");
    target.mTvAlipayTitle = finder.castView(view, R.id.tv_alipay_title, "field 'mTvAlipayTitle'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay'");
    target.mRlAlipay = finder.castView(view, R.id.rl_alipay, "field 'mRlAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_line, "field 'mAlipayLine'");
    // The divider fields are declared as plain View, so the found view is stored directly without
    // castView.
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
    target.mChanle = finder.castView(view, R.id.chanle, "field 'mChanle'");
    view = finder.findRequiredView(source, R.id.pay_text, "field 'mPayText'");
    target.mPayText = finder.castView(view, R.id.pay_text, "field 'mPayText'");
    view = finder.findRequiredView(source, R.id.other_pay_monkey, "field 'mOtherPayMonkey'");
    target.mOtherPayMonkey = finder.castView(view, R.id.other_pay_monkey, "field 'mOtherPayMonkey'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.bn_err, "field 'mBnErr'");
    target.mBnErr = finder.castView(view, R.id.bn_err, "field 'mBnErr'");
  }

  @Override
  public void unbind(T target) {
    // Releases every view reference bound above so the activity holds no widgets after
    // ButterKnife.unbind. Any field added to bind needs a matching null here.
    target.mGong = null;
    target.mTvJian = null;
    target.mJianText = null;
    target.mAmount = null;
    target.mDown = null;
    target.mUp = null;
    target.mKaiguan = null;
    target.mItem = null;
    target.mOrderList = null;
    target.mIvCheck = null;
    target.mTvMyBalance = null;
    target.mCaiBi = null;
    target.mCaibiText = null;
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
    target.mPayText = null;
    target.mOtherPayMonkey = null;
    target.mSubmit = null;
    target.mBnErr = null;
  }
}
