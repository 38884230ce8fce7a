/*
 * Stand-in for the wheel widget library's WheelView (not served here): draws the visible items of
 * its adapter with the current one in a highlighted band in the middle. A vertical drag moves the
 * current item by one for every item height dragged (down: earlier items, up: later ones).
 * setCurrentItem returns without a change if there is no adapter or it is empty, or if the index is
 * out of range on a wheel that is not cyclic (a cyclic one wraps it); only a real change sets the
 * item and calls every listener in the order added. setViewAdapter keeps the current item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private static final int ITEM_HEIGHT_DP = 36;
    private static final int HIGHLIGHT_COLOR = 0x22000000;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint highlightPaint = new Paint();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private View itemView;
    private float lastY;
    // part of an item height dragged but not yet turned into an item change
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        highlightPaint.setColor(HIGHLIGHT_COLOR);
    }

    /** Listeners may be added more than once; each addition is called. */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private int itemHeight() {
        if (getHeight() > 0 && visibleItems > 0) {
            return Math.max(1, getHeight() / visibleItems);
        }
        return Math.round(ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(visibleItems * ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        int width = getWidth();
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, highlightPaint);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || width == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = viewAdapter.getItem(index, itemView, null);
            if (view == null) {
                continue;
            }
            itemView = view;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + i * itemHeight + dragOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The items move only while the finger moves, and lifting it drops the part-item offset at
     * once, with no fling or snap animation like the library's scroller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = itemHeight();
                while (Math.abs(dragOffset) >= itemHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    dragOffset += step * itemHeight;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    if (currentItem == before) {
                        // at the end of a wheel that is not cyclic
                        dragOffset = 0;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
