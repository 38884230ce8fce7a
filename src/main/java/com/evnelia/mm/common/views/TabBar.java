/*
 * Three-tab bar inflated from its own layout, with titles from a string array. Tab views, icons
 * and texts are kept in parallel lists indexed 0 to 2, and currentIndex marks the selected tab.
 * Tapping a tab selects it by its list position and notifies an optional listener, while
 * selectTabSilently changes the look without notifying.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View.OnClickListener;

import com.evnelia.mm.R;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout implements OnClickListener {

    private final Context context;
    private String[] titles;
    /**
     * Color resource ids, not color values; they are resolved with getColor on each use.
     */
    private int normalColor = R.color.tabBackground;
    private int selectedColor = R.color.tabSelectedTextColor;
    private int currentIndex = 0;
    /**
     * The three lists share indexing: position i in tabs, icons and texts belongs to the same tab,
     * in the order initViews adds them.
     */
    private List<ImageView> icons = new ArrayList<>();
    private List<TextView> texts = new ArrayList<>();
    private List<View> tabs = new ArrayList<>();

    private View tab1;
    private View tab2;
    private View tab3;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TabSelectedListener tabSelectedListener;


    public TabBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The array must have at least three entries, since updateTabs reads one title per text
        // view.
        titles = getResources().getStringArray(R.array.tab_bar_titles);
        inflate(context, R.layout.tab_bar, this);
        tab1 = findViewById(R.id.tab_1);
        tabs.add(tab1);
        tab2 = findViewById(R.id.tab_2);
        tabs.add(tab2);
        tab3 = findViewById(R.id.tab_3);
        tabs.add(tab3);

        icon1 = (ImageView) findViewById(R.id.iv_icon_1);
        icons.add(icon1);
        icon2 = (ImageView) findViewById(R.id.iv_icon_2);
        icons.add(icon2);
        icon3 = (ImageView) findViewById(R.id.iv_icon_3);
        icons.add(icon3);
        text1 = (TextView) findViewById(R.id.tv_text_1);
        texts.add(text1);
        text2 = (TextView) findViewById(R.id.tv_text_2);
        texts.add(text2);
        text3 = (TextView) findViewById(R.id.tv_text_3);
        texts.add(text3);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        // Runs during construction, before any listener can be set, so the callback in updateTabs
        // does not fire from here.
        updateTabs();
    }

    /**
     * Every text is reset to the normal color and its title, then the current tab's icon is shown
     * and its text takes the selected color; other icons keep the visibility the layout gives
     * them.
     */
    private void updateTabs() {
        for (int i = 0; i < texts.size(); i++) {
            texts.get(i).setTextColor(getResources().getColor(normalColor));
            texts.get(i).setText(titles[i]);
        }
        icons.get(currentIndex).setVisibility(VISIBLE);
        texts.get(currentIndex).setTextColor(getResources().getColor(selectedColor));


        if (null != tabSelectedListener) {
            tabSelectedListener.onTabSelected(currentIndex);
        }
    }

    public void selectTab(int index){
        // Selecting the already current tab does nothing and sends no callback.
        if(index != currentIndex) {
            icons.get(index).setVisibility(VISIBLE);
            texts.get(index).setTextColor(getResources().getColor(selectedColor));
            icons.get(currentIndex).setVisibility(GONE);
            texts.get(currentIndex).setTextColor(getResources().getColor(normalColor));
            // currentIndex is updated before the listener runs, so getCurrentIndex inside the
            // callback already returns the new index.
            currentIndex = index;

            if (null != tabSelectedListener) {
                tabSelectedListener.onTabSelected(index);
            }
        }
    }

    /**
     *  没有选中监听
     */
    public void selectTabSilently(int index){
        // Same visual switch as selectTab, but the listener is not called, for syncing the bar
        // from outside without a feedback loop.
        if(index != currentIndex) {
            icons.get(index).setVisibility(VISIBLE);
            texts.get(index).setTextColor(getResources().getColor(selectedColor));
            icons.get(currentIndex).setVisibility(GONE);
            texts.get(currentIndex).setTextColor(getResources().getColor(normalColor));
            currentIndex = index;
        }
    }


    @Override
    public void onClick(View v) {
        // This listener is set only on the three tab views, so the position found is 0, 1 or 2.
        selectTab(tabs.indexOf(v));
    }

    public void setOnCheckedChangeListener(TabSelectedListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.tabSelectedListener = listener;
    }

    public int getCurrentIndex(){
        return this.currentIndex;
    }

    public interface TabSelectedListener {
        void onTabSelected(int index);
    }
}
