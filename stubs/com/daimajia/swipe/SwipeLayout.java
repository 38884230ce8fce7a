/*
 * Stand-in for the swipe-layout library's SwipeLayout (not served here; the published version needs
 * a later support library than r7). A FrameLayout whose last child is the surface and whose child
 * before it is the bottom view. Opening slides the surface left by the bottom view's width.
 * A horizontal drag to the left on the row opens it, to the right closes it; vertical moves are
 * left to the parent list. open()/close() settle like an animation: the start event fires at once,
 * the move itself with onUpdate and onOpen/onClose on the next turn of the main looper, so listeners
 * may close other rows while iterating over their own lists. close() on a closed row fires nothing.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private static final int SWIPE_THRESHOLD_DP = 30;

    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float swipeThreshold;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    // Middle while a move is settling towards target
    private Status status = Status.Close;
    private Status target = Status.Close;
    private Runnable settle;
    private float downX, downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeThreshold = SWIPE_THRESHOLD_DP * getResources().getDisplayMetrics().density;
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        /**
         * This stub never calls onHandRelease, while the library calls it when a drag is released.
         */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    /** The same listener may be added more than once; it is then called once per addition. */
    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /** Stops touch dragging only; open() and close() still work. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public Status getOpenStatus() {
        return status;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    public void open() {
        moveTo(Status.Open, true);
    }

    public void close() {
        close(true);
    }

    /** close(false) moves at once and fires every event before returning. */
    public void close(boolean smooth) {
        moveTo(Status.Close, smooth);
    }

    public void toggle() {
        moveTo(target == Status.Open ? Status.Close : Status.Open, true);
    }

    private void moveTo(final Status to, boolean smooth) {
        if (target == to) {
            if (!smooth && settle != null) {
                handler.removeCallbacks(settle);
                settle.run();
            }
            return;
        }
        if (settle != null) {
            handler.removeCallbacks(settle);
            settle = null;
        }
        target = to;
        status = Status.Middle;
        for (SwipeListener listener : listeners()) {
            if (to == Status.Open) {
                listener.onStartOpen(this);
            } else {
                listener.onStartClose(this);
            }
        }
        if (target != to) {
            // a listener already moved this row elsewhere
            return;
        }
        settle = new Runnable() {
            @Override
            public void run() {
                settle = null;
                finishMove(to);
            }
        };
        if (smooth) {
            handler.post(settle);
        } else {
            settle.run();
        }
    }

    private void finishMove(Status to) {
        status = to;
        applyOffset();
        View surface = getSurfaceView();
        int left = surface == null ? 0 : surface.getLeft() + (int) surface.getTranslationX();
        int top = surface == null ? 0 : surface.getTop();
        for (SwipeListener listener : listeners()) {
            listener.onUpdate(this, left, top);
        }
        for (SwipeListener listener : listeners()) {
            if (to == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    private List<SwipeListener> listeners() {
        return new ArrayList<SwipeListener>(swipeListeners);
    }

    /** Places the surface for the settled status and the bottom view beside or beneath it. */
    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        View bottom = getBottomView();
        int distance = bottom == null ? 0 : Math.max(bottom.getWidth(), bottom.getMeasuredWidth());
        float offset = status == Status.Open ? -distance : 0;
        surface.setTranslationX(offset);
        if (bottom != null) {
            // PullOut: the bottom view's left edge follows the surface's right edge;
            // LayDown: it stays at the right edge, beneath the surface
            float right = showMode == ShowMode.PullOut
                    ? surface.getRight() + offset + distance : surface.getRight();
            bottom.setTranslationX(right - bottom.getRight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        trackDrag(event);
        return true;
    }

    /** Returns true while a horizontal drag is going on. */
    private boolean trackDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The surface does not follow the finger here. It only jumps open or closed
                    // after release, with a single onUpdate. The library drags it and calls
                    // onUpdate as it moves.
                    if (dx <= -swipeThreshold) {
                        open();
                    } else if (dx >= swipeThreshold) {
                        close();
                    }
                }
                return wasDragging;
        }
        return false;
    }
}
