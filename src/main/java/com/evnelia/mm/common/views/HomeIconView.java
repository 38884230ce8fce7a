/*
 * Builds the home page icon bar: a single-row GridView with one column per icon. It shows four
 * fixed icons with titles from a string array resource, through HomeIconAdapter.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evnelia.mm.R;
import com.evnelia.mm.entity.HomeIconEntity;
import com.evnelia.mm.utils.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图标栏
 */
public class HomeIconView extends RelativeLayout {
    private final String tag = getClass().getSimpleName();
    private String[] titles;
    private int[] icons;
    private GridView iconGrid;

    public HomeIconView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.home_icon_view, this);
        iconGrid = (GridView) findViewById(R.id.home_icon_grid);
        loadIcons();
    }

    /**
     * 加载首页的图标
     */
    private void loadIcons() {
        titles = AppResources.getStringArray(R.array.home_icon_titles);
        // The column count follows this array, and titles are read by the same index.
        // home_icon_titles needs at least as many entries as there are icons, or the loop throws
        // ArrayIndexOutOfBoundsException.
        icons = new int[]{R.mipmap.qiangbi_icon, R.mipmap.share_icon, R.mipmap.problem_icon, R.mipmap.newguaid_icon};
        List<HomeIconEntity> iconEntities = new ArrayList<>();
        iconGrid.setNumColumns(icons.length);
        for (int i = 0; i < icons.length; i++) {
            HomeIconEntity iconEntity = new HomeIconEntity(icons[i], titles[i]);
            iconEntities.add(iconEntity);
        }
        iconGrid.setAdapter(new HomeIconAdapter(this, iconEntities, getContext()));
    }

    public HomeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
