/*
 * Draws the drawable through one Matrix. fit() resets it to the largest uniform scale that shows
 * the whole image, and pinch, double tap and drag then modify it. Every change goes through
 * apply(), which centres or clamps the mapped image before installing the matrix. Zoom stays
 * between fitScale and four times fitScale.
 */
package com.norrotec.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image page of the viewers: fitted to the view, zoomed by pinch or double tap (up to 4x), moved by
 * dragging. A tap posts 778 to the handler and a double tap 777, so the screen can close on a
 * single tap only.
 */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * This is the lower zoom bound. It stays 1 until fit() succeeds.
     */
    private float fitScale = 1f;
    private Handler handler;

    public ZoomImageView(Context context) {
        super(context);
        // MATRIX makes the view draw through setImageMatrix instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onSingleTapUp also fires on the first tap of a double tap, so a double tap sends
                // 778 and then 777.
                send(778);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                send(777);
                // Example with fitScale 0.5: at scale 0.5 the target is 1.0, giving factor 2; at
                // scale 1.5 the target is 0.5, giving factor about 0.33. The 1.01 margin lets a
                // scale only slightly above fit count as fitted.
                zoomBy((scale() > fitScale * 1.01f ? fitScale : fitScale * 2) / scale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The drag is applied raw and then corrected by apply(), so dragging past an edge
                // is undone at once.
                matrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is read. Every scaling here is uniform, and translation leaves this
        // entry alone, so it stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        // The result is clamped to the range fitScale to 4 times fitScale, and the applied factor
        // is recomputed from it. For example, with fitScale 1, scale 3.5 and pinch 1.5, the
        // product 5.25 is clamped to 4, so the factor becomes about 1.14.
        float target = Math.max(fitScale, Math.min(scale() * factor, fitScale * 4));
        factor = target / scale();
        matrix.postScale(factor, factor, x, y);
        apply();
    }

    /**
     * Centres the image along an axis where it is smaller than the view, else keeps its edges on
     * or beyond the view's.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            // Narrower case: view 1000, image width 800 at left 50 gives dx 50, so left ends at
            // 100. Wider case: width 1500 at left 100 gives dx -100, pulling the left edge to 0.
            float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                    : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
            float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                    : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    private void fit() {
        Drawable d = getDrawable();
        // Fitting waits until the view has a width and the drawable reports a positive size,
        // because zero or negative sizes would give an infinite or negative scale.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(fitScale, fitScale);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // When called during the superclass constructor, scaleDetector is still null, so fitting
        // is skipped and left to onSizeChanged.
        if (scaleDetector != null) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits, which discards any current zoom and pan.
        fit();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed in, the pager must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(scale() > fitScale * 1.01f);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the whole event stream coming. Both detectors see every event, so
        // pinch, taps and drags are tracked at once.
        return true;
    }
}
