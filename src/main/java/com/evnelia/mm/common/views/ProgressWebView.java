/*
 * Web view with an overlay of a loading panel and a progress bar, added as a child view.
 * ProgressChromeClient feeds load progress into the bar, hiding it at 100 and bringing it back for
 * later loads. fadeOutLoadView fades the panel over 500 ms, and this view, as the animation
 * listener, hides the panel when the fade ends. A static block looks up a platform-internal static
 * field through reflection so destroy can clear it.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evnelia.mm.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * WebView with a progress bar and a loading overlay that fades out
 */
public class ProgressWebView extends WebView implements Animation.AnimationListener {

	private static Field sConfigCallback;
	private int progress;
	private RelativeLayout loadView;
	private ProgressBar progressBar;
	private Boolean loaded = false;

	static {
		try {
			Class<?> sConfigCallbackClass = Class.forName("android.webkit.BrowserFrame");
			sConfigCallback = sConfigCallbackClass.getDeclaredField("sConfigCallback");
			sConfigCallback.setAccessible(true);
		} catch (Exception e) {

		}
	}

	public ProgressWebView(Context context, AttributeSet attrs) {

		super(context, attrs);

		// Inflated with no root, so the overlay gets default layout params from addView; WebView
		// is a ViewGroup, which is what allows the child.
		View loadViews = inflate(context, R.layout.load_progress_webview, null);
		loadView = (RelativeLayout) loadViews.findViewById(R.id.load_view);
		progressBar = (ProgressBar) loadViews.findViewById(R.id.progressBar);
		addView(loadViews);
		
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	public void destroy() {
		super.destroy();
		removeAllViews();
		try {
			if (sConfigCallback != null) {
				// The target is null because the field is static.
				sConfigCallback.set(null, null);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static class ProgressChromeClient extends WebChromeClient {

		/**
		 * Held weakly so the client does not keep the view alive.
		 */
		private WeakReference<ProgressWebView> viewRef;

		public ProgressChromeClient(ProgressWebView view) {
			viewRef = new WeakReference<ProgressWebView>(view);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			viewRef.get().progress = newProgress;
			// Example: 40 shows the bar at 40, 100 hides it, and a new load reporting 10 makes it
			// visible again.
			if (newProgress >= 100) {
				viewRef.get().progressBar.setVisibility(GONE);
			} else {
				if (viewRef.get().progressBar.getVisibility() == GONE) {
					viewRef.get().progressBar.setVisibility(VISIBLE);
				}
					viewRef.get().progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		Log.v("进度", "动画结束");
		// The alpha set has no fill-after, so without GONE the panel would snap back to full
		// opacity when the fade ends.
		loadView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	public void fadeOutLoadView() {
		fadeOut(loadView, 500);
	}

	private void fadeOut(View view, int duration) {
		AnimationSet animation = new AnimationSet(false);
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		animation.addAnimation(fadeOut);
		animation.setDuration(duration);
		animation.setAnimationListener(this);
		view.startAnimation(animation);
	}
}
