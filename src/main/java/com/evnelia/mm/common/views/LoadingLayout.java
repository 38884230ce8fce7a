/*
 * Draws a bouncing loading indicator: a circle, a square and a triangle share one centred spot
 * above a shadow image, and they take turns jumping while the layout is visible. setVisibility
 * starts or stops the loop. startAnimation launches three animator sets at once, delayed 0, 800
 * and 1600 ms, and each set lifts one shape while squeezing the shadow's width. End listeners swap
 * which shape is shown, and the triangle set's end calls startAnimation again, so one cycle lasts
 * 2400 ms. The animating flag, set by startAnimation and cleared by stopAnimation, keeps a second
 * loop from starting over a running one.
 */
package com.evnelia.mm.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnelia.mm.R;

public class LoadingLayout extends RelativeLayout{

	private View triangleView;
	private View circleView;
	private View squareView;
	private ImageView bottomView;

	private Animator.AnimatorListener restartListener;
	private Animator.AnimatorListener triangleShownListener;
	private Animator.AnimatorListener squareShownListener;
	
	private AnimatorSet firstAnimSet;
	private AnimatorSet secondAnimSet;
	private AnimatorSet thirdAnimSet;
	
	private float[] translationValues;
	private float[] scaleValues;
	private float[] rotationValues;
	
	private boolean animating = false;

    public LoadingLayout(Context context) {
    	this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }
    
    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
        initViews(getContext());
        initValues();
        initListeners();
    }
    
    private void initListeners() {
    	squareShownListener = new SquareShownListener();
    	triangleShownListener = new TriangleShownListener();
    	restartListener = new RestartListener();
	}

	private void initViews(Context context) {
        int sizeInDP = 28;
        float density = getResources().getDisplayMetrics().density;
        // At density 3.0, 28 dp gives 84.5, which is truncated to 84 px; the added 0.5 rounds to
        // the nearest pixel.
        int sizeInPX = (int)(sizeInDP * density + 0.5f);
        
        LayoutParams circleViewLayoutParam = new LayoutParams(sizeInPX, sizeInPX);
        circleViewLayoutParam.addRule(CENTER_HORIZONTAL, TRUE);
        circleView = new View(context);
        circleView.setBackgroundResource(R.mipmap.loading_yuan);
        circleView.setLayoutParams(circleViewLayoutParam);
        // The id exists so the shadow's BELOW rule can refer to the circle.
        circleView.setId(R.id.action_bar_root);
        
        LayoutParams squareViewLayoutParam = new LayoutParams(sizeInPX, sizeInPX);
        squareViewLayoutParam.addRule(CENTER_HORIZONTAL, TRUE);
        squareView = new View(context);
        squareView.setBackgroundResource(R.mipmap.loading_fangxing);
        squareView.setLayoutParams(squareViewLayoutParam);
        
        LayoutParams triangleViewLayoutParam = new LayoutParams(sizeInPX, sizeInPX);
        triangleViewLayoutParam.addRule(CENTER_HORIZONTAL, TRUE);
        triangleView = new View(context);
        triangleView.setBackgroundResource(R.mipmap.loading_sanjiao);
        triangleView.setLayoutParams(triangleViewLayoutParam);
        
        LayoutParams bottomViewLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomViewLayoutParam.addRule(CENTER_HORIZONTAL, TRUE);
        bottomViewLayoutParam.addRule(BELOW, R.id.action_bar_root);
        bottomView = new ImageView(context);
        bottomView.setBackgroundResource(R.mipmap.loading_bottom);
        bottomView.setLayoutParams(bottomViewLayoutParam);
        
        setGravity(Gravity.CENTER);
        // All three shapes have the same centred place. The square and triangle start INVISIBLE,
        // which keeps their space, so only the circle shows at first.
        addView(circleView);
        addView(squareView);
        addView(triangleView);
        addView(bottomView);
        squareView.setVisibility(View.INVISIBLE);
        triangleView.setVisibility(View.INVISIBLE);
    }
    
    private void initValues() {
    	// Pixels, not dp: the shape rises 150 px and lands back at 0, peaking halfway through its
    	// 800 ms.
    	translationValues = new float[] {0f, -150f, 0f};
    	
        // Eleven keyframes are evenly spaced, so index 5 (0.05) falls at the halfway point and
        // matches the shape's peak: the shadow is narrowest when the shape is highest.
        scaleValues = new float[11];
        scaleValues[0] = 0.9f;
        scaleValues[1] = 0.5f;
        scaleValues[2] = 0.2f;
        scaleValues[3] = 0.1f;
        scaleValues[4] = 0.05f;
        scaleValues[5] = 0.1f;
        scaleValues[6] = 0.2f;
        scaleValues[7] = 0.3f;
        scaleValues[8] = 0.5f;
        scaleValues[9] = 0.7f;
        scaleValues[10] = 0.9f;
        
        // Each jump turns the square or triangle by 120 degrees; the circle gets no rotation.
        rotationValues = new float[] {0f, 120f};
    }
    
    private void startAnimation() {
    	Log.v("zgy", "=========startAnim========");
        animating = true;
        // A stop leaves the triangle showing (see stopAnimation), so a restart puts the circle
        // back first.
        if(circleView.getVisibility() != VISIBLE){
            circleView.setVisibility(VISIBLE);
            squareView.setVisibility(View.INVISIBLE);
            triangleView.setVisibility(View.INVISIBLE);
        }
        
        // play circle animation
        firstAnimSet = new AnimatorSet();
        firstAnimSet.setDuration(800L);
        // Each set gets its own shadow animator; they all drive bottomView's scaleX, but their
        // time windows never overlap.
        firstAnimSet.playTogether(translationAnimator(circleView), scaleAnimator());
        firstAnimSet.start();
        firstAnimSet.addListener(squareShownListener);
        
        // play square animation
        secondAnimSet = new AnimatorSet();
        secondAnimSet.setStartDelay(800L);
        secondAnimSet.setDuration(800L);
        secondAnimSet.playTogether(translationAnimator(squareView), scaleAnimator(), rotationAnimator(squareView));
        secondAnimSet.start();
        secondAnimSet.addListener(triangleShownListener);
        
        // play triangle animation
        thirdAnimSet = new AnimatorSet();
        thirdAnimSet.setStartDelay(1600L);
        thirdAnimSet.setDuration(800L);
        thirdAnimSet.playTogether(translationAnimator(triangleView), scaleAnimator(), rotationAnimator(triangleView));
        thirdAnimSet.start();
        // Restarting builds three new sets instead of reusing these, so the loop only ends when
        // stopAnimation strips this listener.
        thirdAnimSet.addListener(restartListener);
    }
    
    private Animator scaleAnimator() {
    	ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(bottomView, "scaleX", scaleValues);
    	scaleAnim.setInterpolator(new EaseInOutInterpolator());
    	return scaleAnim;
    }
    
    private Animator translationAnimator(Object target) {
    	ObjectAnimator translationAnim = ObjectAnimator.ofFloat(target, "translationY", translationValues);
    	translationAnim.setInterpolator(new EaseInOutInterpolator());
    	return translationAnim;
    }
    
    /**
     * No interpolator is set, so rotation uses ValueAnimator's default accelerate-decelerate
     * curve.
     */
    private Animator rotationAnimator(Object target) {
    	return ObjectAnimator.ofFloat(target, "rotation", rotationValues);
    }
    
    /**
     * end() jumps each set to its final values and calls its end listeners while they are still
     * attached, so the shapes finish in their end positions; the last set loses its listeners
     * first, so its end does not start a new cycle.
     */
    private void stopAnimation() {
    	// Trace: ending the first set shows the square and ending the second shows the triangle,
    	// while the third has no listeners left, so a stopped loader is left with the triangle
    	// visible.
    	if(firstAnimSet != null) {
    		firstAnimSet.end();
    		firstAnimSet.removeAllListeners();
    	}
    	if(secondAnimSet != null) {
    		secondAnimSet.end();
    		secondAnimSet.removeAllListeners();
    	}
    	if(thirdAnimSet != null ) {
    		thirdAnimSet.removeAllListeners();
    		thirdAnimSet.end();
    	}
    	animating = false;
    }
    
    @Override
    public void setVisibility(int visibility) {
    	super.setVisibility(visibility);
    	// Only VISIBLE starts the loop, and only if none is running; INVISIBLE and GONE both stop
    	// it.
    	if (visibility == VISIBLE) {
    		if(!animating)
    			startAnimation();
		} else {
			stopAnimation();
		}
    }
    
    private class SquareShownListener extends AnimatorListenerAdapter {
    	@Override
    	public void onAnimationEnd(Animator animation) {
    		// The circle has landed, so only the square is shown for the next jump.
    		circleView.setVisibility(View.INVISIBLE);
            triangleView.setVisibility(View.INVISIBLE);
            squareView.setVisibility(View.VISIBLE);
    	}
    }
    
    private class TriangleShownListener extends AnimatorListenerAdapter {
    	@Override
    	public void onAnimationEnd(Animator animation) {
    		circleView.setVisibility(View.INVISIBLE);
            triangleView.setVisibility(View.VISIBLE);
            squareView.setVisibility(View.INVISIBLE);
    	}
    }
    
    private class RestartListener extends AnimatorListenerAdapter {
    	@Override
    	public void onAnimationEnd(Animator animation) {
    		circleView.setVisibility(View.VISIBLE);
            triangleView.setVisibility(View.INVISIBLE);
            squareView.setVisibility(View.INVISIBLE);
            startAnimation();
    	}
    }
}
