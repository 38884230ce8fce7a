/*
 * Binds HomeIconItem's home_icon and title fields to views found by id in a cell, and clears those
 * fields again in unbind.
 */
package com.evnelia.mm.ui.home;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

/**
 * 绑定HomeIconGridAdaper的内部类 HomeIconGridAdaper.HomeIconItem
 */
public class HomeIconGridAdaper$HomeIconItem$$ViewBinder<T extends HomeIconGridAdaper.HomeIconItem>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 参数为  id 和对应的成员变量名
        target.home_icon = finder.castView(finder.findRequiredView(source, R.id.home_icon,
                "field 'home_icon'"), R.id.home_icon, "field 'home_icon'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title,
                "field 'title'"), R.id.title, "field 'title'");

    }

    @Override public void unbind(T target) {
        target.home_icon = null;
        target.title = null;
    }
}
