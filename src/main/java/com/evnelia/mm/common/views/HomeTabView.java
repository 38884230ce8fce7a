/*
 * Builds a bottom tab bar of five tabs, each made of an icon, a label and a badge from the
 * tab_view layout. The views are gathered into parallel lists ordered 0 to 4, and selectTab,
 * setBadge, hideBadge and getTab all index by that order. A click resolves the tab's index from
 * the tabs list and calls selectTab, which swaps the highlight and notifies the listener. When
 * AppPrefs reports store mode, the third and fourth tabs are hidden and the first title is
 * replaced.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabView extends LinearLayout implements View.OnClickListener {
    private final Context context;

    public HomeTabView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    private String[] titles;
    /**
     * selectedIcons is used for the current tab and normalIcons for the others; both follow tab
     * order.
     */
    private int[] selectedIcons;
    private int[] normalIcons;
    /**
     * These hold color resource ids, resolved through getResources().getColor each time they are
     * applied.
     */
    private int normalColor;
    private int selectedColor;
    /**
     * Starts at 0, so the first tab shows as selected after construction.
     */
    private int currentIndex;
    private View tab1, tab2, tab3, tab4, tab5;
    private ImageView icon1, icon2, icon3, icon4, icon5;
    private TextView label1, label2, label3, label4, label5;
    private TextView badge1, badge2, badge3, badge4, badge5;
    private List<ImageView> iconViews;
    private List<TextView> labelViews;
    private List<TextView> badgeViews;
    private List<View> tabs;
    private OnTabSelectedListener listener;

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.tab_view, this);
        // Titles are matched to the labels by index 0 to 4, so main_titles needs at least five
        // entries.
        titles = getResources().getStringArray(R.array.main_titles);
        normalIcons = new int[]{R.mipmap.pingo_h, R.mipmap.fenlei_h, R.mipmap.new_h, R
                .mipmap.cart_h, R.mipmap.wo_h};
        selectedIcons = new int[]{R.mipmap.pingo_n, R.mipmap.fenlei_n, R.mipmap.new_n, R
                .mipmap.cart_n, R.mipmap.wo_n};
        normalColor = R.color.text_major;
        selectedColor = R.color.tabSelectedTextColor;

        tabs = new ArrayList<>();
        tab1 = findViewById(R.id.tab_1);
        tabs.add(tab1);
        tab2 = findViewById(R.id.tab_2);
        tabs.add(tab2);
        tab3 = findViewById(R.id.tab_3);
        tabs.add(tab3);
        tab4 = findViewById(R.id.tab_4);
        tabs.add(tab4);
        tab5 = findViewById(R.id.tab_5);
        tabs.add(tab5);

        iconViews = new ArrayList<>();
        icon1 = (ImageView) findViewById(R.id.iv_icon_1);
        iconViews.add(icon1);
        icon2 = (ImageView) findViewById(R.id.iv_icon_2);
        iconViews.add(icon2);
        icon3 = (ImageView) findViewById(R.id.iv_icon_3);
        iconViews.add(icon3);
        icon4 = (ImageView) findViewById(R.id.iv_icon_4);
        iconViews.add(icon4);
        icon5 = (ImageView) findViewById(R.id.iv_icon_5);
        iconViews.add(icon5);

        labelViews = new ArrayList<>();
        label1 = (TextView) findViewById(R.id.tv_text_1);
        labelViews.add(label1);
        label2 = (TextView) findViewById(R.id.tv_text_2);
        labelViews.add(label2);
        label3 = (TextView) findViewById(R.id.tv_text_3);
        labelViews.add(label3);
        label4 = (TextView) findViewById(R.id.tv_text_4);
        labelViews.add(label4);
        label5 = (TextView) findViewById(R.id.tv_text_5);
        labelViews.add(label5);

        badgeViews = new ArrayList<>();
        badge1 = (TextView) findViewById(R.id.tv_num_1);
        badgeViews.add(badge1);
        badge2 = (TextView) findViewById(R.id.tv_num_2);
        badgeViews.add(badge2);
        badge3 = (TextView) findViewById(R.id.tv_num_3);
        badgeViews.add(badge3);
        badge4 = (TextView) findViewById(R.id.tv_num_4);
        badgeViews.add(badge4);
        badge5 = (TextView) findViewById(R.id.tv_num_5);
        badgeViews.add(badge5);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
        tab5.setOnClickListener(this);

        refreshTabs();
    }

    /**
     * Resets every icon and label to the normal look, then highlights currentIndex and notifies
     * the listener if one is set.
     */
    private void refreshTabs() {
        if (AppPrefs.isStore()) {
            tab3.setVisibility(GONE);
            tab4.setVisibility(GONE);
            // Changes only this in-memory titles array, before the labels are set from it.
            titles[0] = "购物";
        }

        for (int i = 0; i < iconViews.size(); i++) {
            iconViews.get(i).setImageResource(normalIcons[i]);
        }
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.get(i).setTextColor(getResources().getColor(normalColor));
            labelViews.get(i).setText(titles[i]);
        }
        iconViews.get(currentIndex).setImageResource(selectedIcons[currentIndex]);
        labelViews.get(currentIndex).setTextColor(getResources().getColor(selectedColor));
        if (listener != null) {
            listener.onTabSelected(currentIndex);
        }
    }

    /**
     * Repaints only the new and previous tabs, and selecting the current tab again does nothing
     * and fires no callback. From tab 0, selectTab(2) highlights tab 2, resets tab 0 and reports
     * 2.
     */
    public void selectTab(int index) {
        if (index != currentIndex) {
            iconViews.get(index).setImageResource(selectedIcons[index]);
            labelViews.get(index).setTextColor(getResources().getColor(selectedColor));

            iconViews.get(currentIndex).setImageResource(normalIcons[currentIndex]);
            labelViews.get(currentIndex).setTextColor(getResources().getColor(normalColor));

            currentIndex = index;
            if (listener != null) {
                listener.onTabSelected(currentIndex);
            }
        }
    }

    /**
     * The badge stays visible with this text until hideBadge is called for the same index.
     */
    public void setBadge(int index, String tip) {
        badgeViews.get(index).setText(tip);
        badgeViews.get(index).setVisibility(View.VISIBLE);
    }

    public void hideBadge(int index) {
        badgeViews.get(index).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the five tab views are registered for clicks, so for them indexOf gives 0 to 4.
        selectTab(tabs.indexOf(v));
    }


    /**
     * Setting the listener does not report the current tab; only later selection changes reach it.
     */
    public void setOnCheckedChangeListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public View getTab(int index) {
        return tabs.get(index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

}
