/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (not served here; the published
 * package needs its own resources). A vertical LinearLayout holding a header label, the refreshable
 * view built in the constructor from the same attributes, and a footer label. A vertical drag that
 * starts with the refreshable view at its top (pulling down) or bottom edge (pulling up) and goes
 * past PULL_THRESHOLD_DP starts the refresh the mode permits when released. An empty or not yet
 * laid-out view counts as being at both edges.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Release here depends on a fixed 60 dp of raw finger travel, measured by pullDistance,
     * whereas the library compares the header's scroll, which is the drag divided by a friction
     * factor, with the header's own height.
     */
    private static final int PULL_THRESHOLD_DP = 60;
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2, LAST_UPDATED = 3;

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    // labels[0] belongs to the header (pull from start), labels[1] to the footer (pull from end)
    private final CharSequence[][] labels = {
            {"Pull to refresh", "Release to refresh", "Refreshing", null},
            {"Pull to refresh", "Release to refresh", "Refreshing", null}};
    private final int touchSlop;
    private final float pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean refreshingFromStart;
    private float downX, downY, lastY;
    // 0 while no pull is going on, 1 for a pull from the start, -1 for a pull from the end
    private int pullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
        headerLabel = newLabel(context);
        footerLabel = newLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the refreshing state and calls the listener, as a completed pull does. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(mode != Mode.PULL_FROM_END);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            updateLabels();
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LabelProxy(includeStart, includeEnd);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        refreshingFromStart = fromStart;
        updateLabels();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Shows the label of the refresh or pull going on, hides the other one. */
    private void updateLabels() {
        int shown = refreshing ? (refreshingFromStart ? 1 : -1) : pullDirection;
        showLabel(headerLabel, labels[0], shown == 1);
        showLabel(footerLabel, labels[1], shown == -1);
    }

    /**
     * An indicator is only switched between hidden and shown, with no animation, and the
     * refreshable view never moves; the library instead scrolls the whole layout so that the
     * header follows the finger.
     */
    private void showLabel(TextView label, CharSequence[] texts, boolean shown) {
        if (!shown) {
            label.setVisibility(GONE);
            return;
        }
        // The default texts in labels are fixed English strings, whereas the library takes its
        // defaults from its own string resources.
        CharSequence text;
        if (refreshing) {
            text = texts[REFRESHING];
        } else {
            text = texts[pullDistance() >= pullThreshold ? RELEASE : PULL];
        }
        if (texts[LAST_UPDATED] != null) {
            text = text + "\n" + texts[LAST_UPDATED];
        }
        label.setText(text);
        label.setVisibility(VISIBLE);
    }

    private float pullDistance() {
        return Math.abs(lastY - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canPull = !refreshing && (mode.showHeaderLoadingLayout() || mode.showFooterLoadingLayout());
        return trackPull(event) || (canPull && event.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    /** Returns true while a pull is going on. */
    private boolean trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                if (pullDirection == 0 && !refreshing) {
                    float dy = lastY - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                        if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                            pullDirection = 1;
                        } else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                            pullDirection = -1;
                        }
                    }
                }
                if (pullDirection != 0) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    updateLabels();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pullDirection;
                lastY = event.getY();
                pullDirection = 0;
                if (direction != 0) {
                    boolean release = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (lastY - downY) * direction >= pullThreshold;
                    if (release && !refreshing) {
                        startRefresh(direction == 1);
                    } else {
                        updateLabels();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public static interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public static interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Sets a label on the start and/or end indicator; a refresh going on shows it at once. */
    private class LabelProxy implements ILoadingLayout {
        private final boolean includeStart, includeEnd;

        LabelProxy(boolean includeStart, boolean includeEnd) {
            this.includeStart = includeStart;
            this.includeEnd = includeEnd;
        }

        private void set(int kind, CharSequence text) {
            if (includeStart) {
                labels[0][kind] = text;
            }
            if (includeEnd) {
                labels[1][kind] = text;
            }
            updateLabels();
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            set(LAST_UPDATED, label);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            set(PULL, pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            set(REFRESHING, refreshingLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            set(RELEASE, releaseLabel);
        }
    }
}
