/*
 * Fills a menu cell's icon and title fields from the cell's root view and nulls them on unbind.
 * PersionalGridItem.onBindViews reaches it through ButterKnife.bind(this, root).
 */
package com.evnelia.mm.ui.persional;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

public class PersionalGridAdaper$PersionalGridItem$$ViewBinder<T extends PersionalGridAdaper.PersionalGridItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.persional_icon, "field 'persional_icon'");
    target.persional_icon = finder.castView(view, R.id.persional_icon, "field 'persional_icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.persional_icon = null;
    target.title = null;
  }
}
