/*
 * Cycles through a fixed list of pages by reporting a thousand times the real count and mapping
 * each position back to a view with modulo.
 */
package com.evnelia.mm.ui.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class FocusAdapter extends PagerAdapter{

    private List<View> views;

    public FocusAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public int getCount(){
        // With 3 views the pager sees 3000 pages; a null list gives 0.
        return views == null ? 0 : views.size() * 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        View view = null;
        if (views.size() > 0){
            // Example: with 3 views, position 7 gives 7 % 3 = 1, the second view; a position of -1
            // would give -1 + 3 = 2.
            int p = position % views.size();
            if (p < 0){
                p = p + views.size();
            }
            view = views.get(p);
            // One view serves many positions and destroyItem leaves it in place, so the view is
            // detached from its current parent before being added, since a View can have only one
            // parent.
            ViewParent vp = view.getParent();
            if (vp != null){
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
        }
        return view;
    }


}
