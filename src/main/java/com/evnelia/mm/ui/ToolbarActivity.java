/*
 * Base activity that installs a shared layout with a toolbar and a content frame and lets
 * subclasses supply the content. onCreate calls setupContainer, which sets the layout and adds the
 * view from createContentView to the content frame, and then calls loadContent. So
 * createContentView runs after super.onCreate and before loadContent. showToolbar or setupToolbar
 * then set the title and the back button, and the getters look up optional controls by id.
 */
package com.evnelia.mm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.R;

public abstract class ToolbarActivity extends MyActivity {

    private TextView titleView;
    private LinearLayout toolbarLayout;
    /**
     * Only assigned in this class, through setOnToolBarNavigationClickListener.
     */
    NavigationClickListener navigationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContainer();
        loadContent();
    }

    /**
     * Must run before any toolbar method, because toolbarLayout is looked up here.
     */
    protected void setupContainer() {
        setContentView(R.layout.activity_my);
        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_white_layout);
        contentContainer.addView(createContentView());
    }

    protected abstract View createContentView();

    protected abstract void loadContent();

    /**
     * A null title hides the whole toolbar and ignores enableBack. Otherwise the title is shown,
     * and the back icon is visible with a click listener only when enableBack is true. enableBack
     * is unboxed, so passing null together with a title throws NullPointerException.
     */
    protected void showToolbar(String title, Boolean enableBack) {
        if (title != null) {
            titleView = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
            titleView.setText(title);
            toolbarLayout.setVisibility(View.VISIBLE);
            ImageView leftImageView = (ImageView) toolbarLayout.findViewById(R.id.iv_back);
            if (enableBack) {
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setOnClickListener(new ToolbarBackClickListener(this));
            }
            else {
                leftImageView.setVisibility(View.GONE);
            }
        }
        else {
            toolbarLayout.setVisibility(View.GONE);
        }
    }

    public void setOnToolBarNavigationClickListener(NavigationClickListener navigationClickListener) {
        this.navigationListener = navigationClickListener;
    }

    protected void setupToolbar(String title, Boolean enableBack) {
        showToolbar(title, enableBack);
    }

    /**
     * These lookups search the whole activity layout and return null when it has no view with that
     * id.
     */
    protected View getCancelSaveView() {
        return findViewById(R.id.cancel_save);
    }

    public View getSureSaveView() {
        return findViewById(R.id.sure_save);
    }

    protected View getAddAddressView() {
        return findViewById(R.id.add_address);
    }

    protected TextView getEditView() {
        return (TextView) findViewById(R.id.edit);
    }

    protected TextView getEditCancelView() {
        return (TextView) findViewById(R.id.editCancel);
    }

    protected ImageView getProblemIcon() {
        return (ImageView) findViewById(R.id.iv_problem);
    }

    protected View getCartView() {
        return findViewById(R.id.cart);
    }

    /**
     * Hides the toolbar whatever its title is; toolbarLayout is null until setupContainer has run.
     */
    public void hideHomeToolbar() {
        toolbarLayout.setVisibility(View.GONE);
    }

    public interface NavigationClickListener {
        public void onNavigationClick();
    }

}
