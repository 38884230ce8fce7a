/*
 * Stand-in for recyclerview-v7's RecyclerView (Google's Maven only, not served here): a LinearLayout,
 * horizontal or vertical after its LinearLayoutManager, that makes one view holder per adapter
 * position (getItemViewType, then onCreateViewHolder(this, type), then onBindViewHolder) and adds
 * its itemView; setAdapter and notifyDataSetChanged rebuild them all. Items keep their own size
 * along the orientation and a drag scrolls through them.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public static final long NO_ID = -1;

    private final int touchSlop;
    private Adapter adapter;
    private float lastPosition;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A layout manager other than LinearLayoutManager is ignored here, whereas RecyclerView hands
     * the layout of its children to whatever manager is set.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            setOrientation(orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        }
    }

    /** Nothing to do: the items are always measured to their own size. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    /**
     * Drops every item view and creates and binds a new holder for each adapter position, unlike
     * RecyclerView, which recycles holders and binds only the items that can be seen.
     */
    private void rebuild() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.addItemViews(this);
        }
    }

    /** Measures each item unbounded along the orientation, so items past the edge keep their size. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec,
                                           int heightUsed) {
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (getOrientation() == HORIZONTAL) {
            super.measureChildWithMargins(child, unbounded, 0, heightSpec, heightUsed);
        } else {
            super.measureChildWithMargins(child, widthSpec, widthUsed, unbounded, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    /** Scrolls with a drag along the orientation; returns true while one is going on. */
    private boolean trackDrag(MotionEvent event) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float position = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPosition = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(position - lastPosition) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollWithinContent((int) (lastPosition - position), horizontal);
                    lastPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
        }
        return dragging;
    }

    private void scrollWithinContent(int delta, boolean horizontal) {
        if (getChildCount() == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        int max = horizontal ? last.getRight() + getPaddingRight() - getWidth()
                : last.getBottom() + getPaddingBottom() - getHeight();
        int current = horizontal ? getScrollX() : getScrollY();
        int target = Math.max(0, Math.min(max, current + delta));
        if (horizontal) {
            scrollTo(target, 0);
        } else {
            scrollTo(0, target);
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        void addItemViews(RecyclerView parent) {
            for (int position = 0; position < getItemCount(); position++) {
                int viewType = getItemViewType(position);
                VH holder = onCreateViewHolder(parent, viewType);
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {

        /** Nothing to do: this RecyclerView always measures itself to its items. */
        public void setAutoMeasureEnabled(boolean enabled) {
        }
    }
}
