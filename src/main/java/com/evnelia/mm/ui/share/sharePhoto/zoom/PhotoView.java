package com.evnelia.mm.ui.share.sharePhoto.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for the photo preview: the image fits the view, pinch zooms between 1x and 3x,
 * double tap toggles between 1x and 3x, and a drag pans the image while it is zoomed. The image
 * is kept inside the view, and centred along any side where it is smaller than the view.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    /**
     * The user's zoom and pan, applied after fitting the image to the view.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The result is clamped to [1, MAX_SCALE] and only the ratio is applied: scale 2
                // with factor 2 gives 4, clamped to 3, so a 1.5x post-scale.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    // setScale replaces any pan and zooms about the tapped point.
                    zoomMatrix.setScale(MAX_SCALE, MAX_SCALE, e.getX(), e.getY());
                }
                updateMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1f) {
                    return false;
                }
                // The scroll distances are old minus new position, so they are negated to move the
                // image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also reached from the ImageView constructor, before the fields are set.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            updateMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Taps and drags are ignored during a pinch, so a two-finger gesture does not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // While zoomed, drags pan the image instead of paging the enclosing pager.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        return true;
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        // Only the x scale is read; every zoom here scales x and y by the same factor.
        return values[Matrix.MSCALE_X];
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing can be fitted before layout or without an image; onSizeChanged and
        // setImageDrawable call again later.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.setRectToRect(rect, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        drawMatrix.postConcat(zoomMatrix);
        // rect now holds the image's on-screen bounds after fitting and zoom.
        drawMatrix.mapRect(rect);
        float dx = offset(rect.left, rect.right, width);
        float dy = offset(rect.top, rect.bottom, height);
        // The correction also goes into zoomMatrix, so the next gesture starts from the clamped
        // position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    /**
     * The shift that centres [start, end] in [0, size] if it is smaller, else closes any gap at
     * either edge.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // For example, an image 600 wide at left 100 in a 1080 view gives (1080-600)/2-100 =
            // 140, which moves it to left 240.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
