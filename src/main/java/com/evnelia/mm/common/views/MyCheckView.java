/*
 * Check box built from two stacked images taken from the checkView attributes, with one of them
 * shown at a time. The attribute constructor sets the start state and installs a
 * CheckToggleListener on the whole view; setChecked swaps the images and notifies the
 * OnMyCheckListener.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnelia.mm.R;

/**
 * Description:选择框
 */
public class MyCheckView extends FrameLayout {

    OnMyCheckListener checkListener;
    Boolean checked;
    ImageView checkedImage, uncheckedImage;

    /**
     * Only the attribute constructor creates the images and reads checked; after this one both
     * stay null.
     */
    public MyCheckView(Context context) {
        super(context);
    }

    public MyCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.checkView);

        checkedImage = new ImageView(context);
        checkedImage.setImageDrawable(a.getDrawable(R.styleable.checkView_cvCheckedDrawable));
        addView(checkedImage);
        uncheckedImage = new ImageView(context);
        uncheckedImage.setImageDrawable(a.getDrawable(R.styleable.checkView_cvUncheckedDrawable));
        addView(uncheckedImage);

        checked = a.getBoolean(R.styleable.checkView_cvChecked, false);
        if (checked) {
            checkedImage.setVisibility(VISIBLE);
            // GONE rather than INVISIBLE, so the hidden image takes no space in the frame.
            uncheckedImage.setVisibility(GONE);
        } else {
            uncheckedImage.setVisibility(VISIBLE);
            checkedImage.setVisibility(GONE);
        }

        this.setOnClickListener(new CheckToggleListener(this));
        // The TypedArray is returned to the pool only after the last attribute read.
        a.recycle();
    }

    public Boolean getIsCheck() {
        return checked;
    }

    public interface OnMyCheckListener {
        void onChecked();

        void onUnchecked();
    }

    public void setOnMyCheckListener(OnMyCheckListener listener) {
        checkListener = listener;
    }

    /**
     * The listener is told on every call, even when the state does not change; a null argument
     * fails when unboxed.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
        if (checked) {
            checkedImage.setVisibility(VISIBLE);
            uncheckedImage.setVisibility(GONE);
            if (checkListener != null)
                checkListener.onChecked();
        } else {
            uncheckedImage.setVisibility(VISIBLE);
            checkedImage.setVisibility(GONE);
            if (checkListener != null)
                checkListener.onUnchecked();
        }

    }
}
