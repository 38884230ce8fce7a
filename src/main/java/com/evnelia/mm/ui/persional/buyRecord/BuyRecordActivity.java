/*
 * Hosts the purchase-record screen: a ViewPager of record lists with a TabLayout whose tabs follow
 * the pager's pages. createContentView must run before loadContent, because loadContent uses the
 * views it looks up.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.AppResources;

public class BuyRecordActivity extends ToolbarActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Read once when the activity is constructed; its length sets the page count and its entries
     * set the tab labels.
     */
    private final String[] tabTitles = AppResources.getStringArray(R.array.period_record_tab_titles);

    private View contentView;

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_period_record, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);

        setupToolbar("夺宝记录", true);
        return contentView;
    }

    @Override
    protected void loadContent() {
        final BuyRecordFragmentPagerAdapter adapter = new BuyRecordFragmentPagerAdapter(
                getSupportFragmentManager(), tabTitles);

        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initLogics() {

    }
}
