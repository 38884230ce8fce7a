/*
 * Shows a banner with one image per list item in an endlessly looping pager, with a row of dot
 * indicators, and advances it one page every 5000 ms. setItems installs the adapter and builds the
 * dots. When there is more than one item, it starts the pager in the middle of a huge page range
 * so the user can swipe both ways. Page positions map back to items by modulo, and the caller's
 * ImageBinder fills each ImageView for its item index. setItems starts the auto-switch task, and
 * window attach and detach start and stop it again.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvirel.common.utils.DensityUtils;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.utils.AppResources;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoSwitchViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private HorizontalViewPager pager;
    private LinearLayout indicatorContainer;
    /**
     * Raw list; only its size is used here, while the binder reads items by index.
     */
    private List items;
    private ImageBinder imageBinder;

    public AutoSwitchViewPager(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.auto_switch_viewpager, this);
        pager = (HorizontalViewPager) findViewById(R.id.auto_switch_picture_pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.auto_switch_picture_container_indicator);
    }

    /**
     * @param items the data set
     */
    public void setItems(List items, ImageBinder imageBinder) {
        this.items = items;
        this.imageBinder = imageBinder;
        pager.setAdapter(new AutoSwitchPagerAdapter());
        // init indicator
        indicatorContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View point = new View(MyApplication.getAppContext());
            point.setBackgroundResource(R.drawable.indicator_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(MyApplication.getAppContext(), 5), DensityUtils
                    .dp2px(MyApplication.getAppContext(), 5));
            // Dots are 5 dp square. The first dot starts selected, and every later dot gets a 2 dp
            // left and bottom margin.
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(MyApplication.getAppContext(), 2);
                params.bottomMargin = DensityUtils.dp2px(MyApplication.getAppContext(), 2);
            } else {
                point.setBackgroundResource(R.drawable.indicator_selected);
            }
            indicatorContainer.addView(point, params);
        }
        if (items.size() > 1) {
            pager.setOnPageChangeListener(this);
            // Starts at the largest multiple of the item count not above Integer.MAX_VALUE / 2, so
            // the start maps to item 0 and matches the selected dot. With 3 items, MAX/2 is
            // 1073741823, the remainder is 0, and the start is index 0.
            int extra = Integer.MAX_VALUE / 2 % this.items.size();
            pager.setCurrentItem(Integer.MAX_VALUE / 2 - extra);
            // The task is created once and reused, so repeated setItems calls don't stack
            // runnables; start() removes any pending post first.
            if (autoSwitchTask == null) {
                autoSwitchTask = new AutoSwitchTask(pager);
            }
            autoSwitchTask.start();
            pager.setOnTouchListener(new AutoSwitchTouchListener(this));
        }
    }


    class AutoSwitchPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (items != null) {
                // A single item gives a one-page, non-looping pager; null or empty items give 0
                // pages.
                return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position to an item index: position 1073741824 with 3 items is
            // index 1. A new ImageView is made for each page, and destroyItem removes it.
            int index = position % items.size();
            ImageView imageView = new ImageView(AppResources.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageBinder != null) {
                imageBinder.bindImage(imageView, index);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    // The task posts to the application's handler: it stops while the pager is off the window
    // (the screen left) and goes on when the pager is back.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoSwitchTask != null) {
            autoSwitchTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoSwitchTask != null) {
            autoSwitchTask.stop();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Folds the virtual position into an item index before updating the dots, so only the dot
        // at that index is selected.
        position = position % items.size();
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
     * 循环轮播任务
     */
    static final class AutoSwitchTask implements Runnable {
        /**
         * Weak reference so the pending task does not keep the pager alive; the task keeps
         * reposting every 5000 ms until stop() is called, which the pager does when it leaves
         * the window.
         */
        private final WeakReference<HorizontalViewPager> pagerRef;

        public AutoSwitchTask(final HorizontalViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        /**
         * 开始轮播
         */
        public void start() {
            // Removing any pending post first means start() never queues the task twice.
            stop();
            AppResources.postDelayed(this, 5000);
        }


        /**
         * 停止播放
         */
        public void stop() {
            AppResources.removeCallbacks(this);
        }

        @Override
        public void run() {
            final HorizontalViewPager pager = pagerRef.get();
            if (pager != null) {
                // Moves one page forward; the huge page count lets this continue without reaching
                // the end.
                final int curItem = pager.getCurrentItem() + 1;
                pager.setCurrentItem(curItem);
            }
            AppResources.postDelayed(this, 5000);
        }
    }

    /**
     * Null until setItems sees more than one item, which is why the attach and detach hooks check
     * for null.
     */
    AutoSwitchTask autoSwitchTask;

    /**
     * Receives the item index (0 to size-1), not the virtual pager position.
     */
    public interface ImageBinder {
        void bindImage(ImageView imageView, int position);
    }
}
