package com.evnelia.mm.ui;

import android.widget.ImageView;

import com.evnelia.mm.common.views.GuideViewPager;

class GuidePageListener implements GuideViewPager.GuideImageBinder
{
    GuidePageListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void bindImage(ImageView guideCoverImg, int position)
    {
        // position indexes guideImages directly, so it must lie in 0..length-1.
        guideCoverImg.setImageResource(activity.guideImages[position]);
        // only the last guide page leads on to the main screen
        if (position == activity.guideImages.length - 1)
            guideCoverImg.setOnClickListener(new GuideFinishClickListener(this));
    }

    final GuideActivity activity;
}
