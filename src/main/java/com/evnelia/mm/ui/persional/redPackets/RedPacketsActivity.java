/*
 * Hosts the red packet pages as swipeable tabs and offers a toolbar button that opens the customer
 * service help page in a web view. createContentView inflates the layout and finds the pager and
 * tab strip. loadContent then attaches a RedPacketsFragmentAdapter and links the tabs to it, so it
 * needs createContentView to have run.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.AppResources;

public class RedPacketsActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Read once when the activity is built; its length sets the tab count in
     * RedPacketsFragmentAdapter.
     */
    private final String[] tabTitles = AppResources.getStringArray(R.array.red_packets_tab_titles);

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View contentView;
    private ImageView serviceButton;
    @Override
    protected View createContentView() {
        setupToolbar("我的红包", true);
        serviceButton = getProblemIcon();
        serviceButton.setVisibility(View.VISIBLE);
        serviceButton.setOnClickListener(this);

        contentView = View.inflate(this, R.layout.activity_red_packets, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);

        return contentView;
    }

    @Override
    protected void loadContent() {
        RedPacketsFragmentAdapter adapter = new RedPacketsFragmentAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);
        // Tab labels come from the adapter's getPageTitle, so they follow tabTitles in order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initLogics() {

    }

    @Override
    public void onClick(View v) {
        if (v == serviceButton) {
            Intent i = new Intent(this, WebViewActivity.class);
            Bundle b = new Bundle();
            b.putString("title", "客服中心");
            b.putString("url", "http://www.shop.example/content/help/service.html");
            i.putExtras(b);
            startActivity(i);
        }
    }
}
