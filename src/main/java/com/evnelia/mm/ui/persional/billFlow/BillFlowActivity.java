/*
 * Hosts a two-page transaction screen: a pager of fragments supplied by BillFlowFragmentAdaper,
 * with tabs titled from a string array resource. createContentView inflates the layout and finds
 * the pager, tabs and header. loadContent then attaches the adapter and links the tabs to the
 * pager. When the activity is launched with a "type" extra of 20006, both the tab indicator and
 * the pager move to the second page.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.AppResources;

public class BillFlowActivity extends ToolbarActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View       rootView;
    private RelativeLayout headerLayout;
    /**
     * The adapter's page count is this array's length, so it needs one entry for each page the
     * adapter can build.
     */
    private final String[] tabTitles = AppResources.getStringArray(R.array.bill_flow_tab_titles);

    @Override
    protected View createContentView() {
        setupToolbar("交易明细", true);
        rootView = View.inflate(this, R.layout.activity_bill_flow, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        headerLayout= (RelativeLayout) rootView.findViewById(R.id.rl_header);
        return rootView;
    }

    @Override
    protected void loadContent() {
        BillFlowFragmentAdaper adaper = new BillFlowFragmentAdaper(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adaper);
        tabLayout.setupWithViewPager(viewPager);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
            int type= bundle.getInt("type");
            if (type== 20006)
            {
                tabLayout.setScrollPosition(1,0.0F,true);
                viewPager.setCurrentItem(1);
            }
        }

    }

    @Override
    protected void initLogics() {

    }
}
