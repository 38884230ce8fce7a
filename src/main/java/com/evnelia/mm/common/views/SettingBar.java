/*
 * Settings row inflated from its own layout and configured by settingBar styled attributes for
 * icon, title, description and whether an extra action shows; a red point can be toggled later.
 * The setters rely on the child fields set by the two-argument constructor, which is the only one
 * that inflates the layout.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.mm.R;

public class SettingBar extends LinearLayout {

    private ImageView icon;
    private ImageView redPoint;
    private TextView titleView;
    private TextView descView;

    public SettingBar(Context context) {
        super(context);
    }

    public SettingBar(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray settingBarTypedArray = context.obtainStyledAttributes(attrs, R.styleable.settingBar);
        LayoutInflater.from(context).inflate(R.layout.setting_bar, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        // Without an sbIcon drawable the icon view is hidden; otherwise the drawable is read a
        // second time and set on the icon.
        if(settingBarTypedArray.getDrawable(R.styleable.settingBar_sbIcon) == null){

            icon.setVisibility(GONE);

        } else {
            icon.setImageDrawable(settingBarTypedArray.getDrawable(R.styleable.settingBar_sbIcon));
            redPoint = (ImageView) findViewById(R.id.redPoint);
        }
        // The red point is looked up here whether or not an icon was given, so
        // setRedPointViewVisible works in both cases.
        redPoint = (ImageView) findViewById(R.id.redPoint);
        // The extra action is shown by default and hidden only when sbShowExtra is explicitly
        // false.
        if(!settingBarTypedArray.getBoolean(R.styleable.settingBar_sbShowExtra, true)){
            findViewById(R.id.extra_action).setVisibility(GONE);
        }
        titleView = (TextView) findViewById(R.id.title);
        // An unset title or description attribute yields null, which leaves that text view empty.
        titleView.setText(settingBarTypedArray.getText(R.styleable.settingBar_sbTitle));

        descView = (TextView) findViewById(R.id.extra_desc);
        descView.setText(settingBarTypedArray.getText(R.styleable.settingBar_sbDesc));
        // Recycled after the last read; the typed array must not be touched after this.
        settingBarTypedArray.recycle();
    }

    public void setText(String text){
        titleView.setText(text);
    }

    public void setDescText(String text){
        descView.setText(text);
    }

    /**
     * Hiding uses GONE, so the red point takes no space when not shown.
     */
    public void setRedPointViewVisible(boolean isVisible) {
        if (isVisible) {
            redPoint.setVisibility(VISIBLE);
        } else {
            redPoint.setVisibility(GONE);
        }
    }
}
