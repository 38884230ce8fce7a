/*
 * Shows a fixed number of guide images, one per page, with a row of dot indicators. setData stores
 * the page count and binder, installs a fresh adapter and rebuilds the dots; page selection then
 * moves the highlighted dot. It does not loop or advance by itself: positions run from 0 to
 * count-1 and go to the binder unchanged.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvirel.common.utils.DensityUtils;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.utils.AppResources;

/**
 * 引导页
 */
public class GuideViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private LinearLayout indicatorContainer;
    /**
     * Page count read by the adapter; setData sets it before installing the adapter.
     */
    private int count;
    private GuideImageBinder imageBinder;

    public GuideViewPager(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.guide_viewpager, this);
        pager = (ViewPager) findViewById(R.id.auto_switch_picture_pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.auto_switch_picture_container_indicator);
    }

    /**
     * 设置item数目和binder
     *
     * @param count       页数
     * @param imageBinder 图片绑定
     */
    public void setData(int count, GuideImageBinder imageBinder) {
        this.count = count;
        this.imageBinder = imageBinder;
        pager.setAdapter(new GuidePagerAdapter());
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View point = new View(AppResources.getContext());
            point.setBackgroundResource(R.drawable.indicator_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(MyApplication.getAppContext(), 10), DensityUtils
                    .dp2px(MyApplication.getAppContext(), 10));
            // Dots are 10 dp square. Every dot after the first gets a 5 dp left and bottom margin,
            // and the first starts selected to match page 0.
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(AppResources.getContext(), 5);
                params.bottomMargin = DensityUtils.dp2px(AppResources.getContext(), 5);
            } else {
                point.setBackgroundResource(R.drawable.indicator_selected);
            }
            indicatorContainer.addView(point, params);
        }
        // With one page or none, no page listener is registered, so the dot row stays as it was
        // built.
        if (count > 1) {
            pager.setOnPageChangeListener(this);
            pager.setCurrentItem(0);
        }
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(AppResources.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageBinder != null) {
                imageBinder.bindImage(imageView, position);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is used directly as the dot index because the page count and dot count are
        // both count.
        int childCount = indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            indicatorContainer.getChildAt(i).setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Receives the page index, 0 to count-1, and fills the given ImageView.
     */
    public interface GuideImageBinder {
        void bindImage(ImageView imageView, int position);
    }
}
