/*
 * Shows a start-up guide by filling a GuideViewPager with as many pages as there are guide images,
 * two here, and a GuidePageListener.
 */
package com.evnelia.mm.ui;

import android.view.View;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.GuideViewPager;

public class GuideActivity extends ToolbarActivity implements View.OnClickListener {
	int[] guideImages = new int[] {
			R.mipmap.start_guide_1,
			R.mipmap.start_guide_2
	};
	private View rootView;
	private GuideViewPager guidePager;

	@Override
	protected View createContentView() {
		setupToolbar(null, false);
		this.rootView = View.inflate(this, R.layout.activity_guide, null);
		bindViews();
		return this.rootView;
	}

	private void bindViews() {
		this.guidePager = (GuideViewPager) this.rootView.findViewById(R.id.viewpager);
	}

	@Override
	protected void loadContent() {
		// Only the image count is passed with the listener, so adding an image to guideImages adds
		// a page.
		this.guidePager.setData(this.guideImages.length, new GuidePageListener(this));
	}

	@Override
	public void onClick(final View view) {
	}

	@Override
	protected void initLogics() {
	}
}
