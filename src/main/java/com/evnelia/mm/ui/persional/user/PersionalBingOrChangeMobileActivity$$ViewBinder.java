/*
 * Connects the five view fields of the mobile-binding activity to views in the given source
 * hierarchy, and clears them again. bind looks each id up through the Finder, which fails with the
 * quoted field name if a required view is missing, then casts the view to the field's declared
 * type. unbind resets the same five fields to null, so each binding added to bind needs a matching
 * reset there.
 */
package com.evnelia.mm.ui.persional.user;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

public class PersionalBingOrChangeMobileActivity$$ViewBinder<T extends PersionalBingOrChangeMobileActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mMobile = finder.castView(finder.findRequiredView(source, R.id.mobile, "field 'mMobile'"), R.id.mobile, "field 'mMobile'");
        target.mCode = finder.castView(finder.findRequiredView(source, R.id.code, "field 'mCode'"), R.id.code, "field 'mCode'");
        target.mGetCode = finder.castView(finder.findRequiredView(source, R.id.get_code, "field 'mGetCode'"), R.id.get_code, "field 'mGetCode'");
        target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mNotGetCode = finder.castView(finder.findRequiredView(source, R.id.not_get_code, "field 'mNotGetCode'"), R.id.not_get_code, "field 'mNotGetCode'");
    }

    @Override
    public void unbind(T target)
    {
        target.mMobile = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mTvTime = null;
        target.mNotGetCode = null;
    }

}
