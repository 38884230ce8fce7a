package com.evnelia.mm.ui.persional.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.SendSmsTimerTextView;

public class PersionalBingOrChangeMobileActivity$$ViewBinder<T extends PersionalBingOrChangeMobileActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Each required view is looked up by id and cast to the field type; a missing id or wrong
        // type fails when this runs.
        target.mMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mobile, "field 'mMobile'"), R.id.mobile, "field 'mMobile'");
        target.mCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.code, "field 'mCode'"), R.id.code, "field 'mCode'");
        target.mGetCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_code, "field 'mGetCode'"), R.id.get_code, "field 'mGetCode'");
        target.mTvTime = (SendSmsTimerTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mNotGetCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.not_get_code, "field 'mNotGetCode'"), R.id.not_get_code, "field 'mNotGetCode'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears the bound fields so the target no longer holds its views after unbinding.
        target.mMobile = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mTvTime = null;
        target.mNotGetCode = null;
    }

}
