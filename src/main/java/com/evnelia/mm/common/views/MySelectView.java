/*
 * Two-image selection mark with the same attributes and start-up as MyCheckView, but without click
 * handling: its state changes only through setChecked, which swaps the images and calls no
 * listener.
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
public class MySelectView extends FrameLayout {

	private OnSelectListener checkListener;
	private Boolean checked;
	private ImageView checkedImage, uncheckedImage;

	public interface OnSelectListener {

	}

	/**
	 * Only the attribute constructor builds the images and reads the start state; after this one
	 * the images and checked stay null.
	 */
	public MySelectView(Context context) {
		super(context);
	}

	public MySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Uses the same attributes as MyCheckView.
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
			// GONE takes the hidden image out of the frame's layout, so only the shown one counts
			// for size.
			uncheckedImage.setVisibility(GONE);
		} else {
			uncheckedImage.setVisibility(VISIBLE);
			checkedImage.setVisibility(GONE);
		}
		a.recycle();
	}

	public Boolean getIsCheck() {
		return checked;
	}

	public void setOnMyCheckListener(OnSelectListener listener) {
		checkListener = listener;
	}

	/**
	 * A null argument fails when it is unboxed in the test below.
	 */
	public void setChecked(Boolean checked) {
		this.checked = checked;
		if (checked) {
			checkedImage.setVisibility(VISIBLE);
			uncheckedImage.setVisibility(GONE);
		} else {
			uncheckedImage.setVisibility(VISIBLE);
			checkedImage.setVisibility(GONE);
		}
		
	}
}
