/*
 * Looks up each view that OrderPayResultActivity binds in the given source by its resource id,
 * casts it to the field's type and stores it in the matching field of the target. unbind clears
 * the same seven fields, so they hold views only between a bind call and the next unbind.
 */
package com.evnelia.mm.ui.orders;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

public class OrderPayResultActivity$$ViewBinder<T extends OrderPayResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView throws with the quoted field description if the id is missing from
        // source, so a layout lacking any of these ids fails at bind time instead of leaving a
        // null field.
        target.mChenggong = finder.castView(
                finder.findRequiredView(source, R.id.chenggong, "field 'mChenggong'"), R.id.chenggong, "field 'mChenggong'");
        target.mShibai = finder.castView(finder.findRequiredView(source, R.id.shibai, "field 'mShibai'"), R.id
                .shibai, "field 'mShibai'");
        target.mTvBang = finder.castView(
                finder.findRequiredView(source, R.id.tv_bang, "field 'mTvBang'"), R.id.tv_bang, "field 'mTvBang'");
        target.mLlBang = finder.castView(
                finder.findRequiredView(source, R.id.ll_bang, "field 'mLlBang'"), R.id.ll_bang, "field 'mLlBang'");
        target.mContinu = finder.castView(
                finder.findRequiredView(source, R.id.continu, "field 'mContinu'"), R.id.continu, "field 'mContinu'");
        target.mCheck = finder.castView(
                finder.findRequiredView(source, R.id.check, "field 'mCheck'"), R.id.check, "field 'mCheck'");
        target.mKefu = finder.castView(
                finder.findRequiredView(source, R.id.kefu, "field 'mKefu'"), R.id.kefu, "field 'mKefu'");
    }

    @Override
    public void unbind(T target) {

        // Dropping these references stops the target from holding on to views of a layout it no
        // longer uses.
        target.mChenggong = null;
        target.mShibai = null;
        target.mTvBang = null;
        target.mLlBang = null;
        target.mContinu = null;
        target.mCheck = null;
        target.mKefu = null;
    }
}
