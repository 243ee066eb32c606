/*
 * Shows a bitmap through an image matrix built from two parts. base fits and centres the bitmap in
 * the view, and zoom collects pinch scaling and drags. apply() combines them, base first and then
 * zoom, into shown and hands the result to the view, so every change to either matrix must be
 * followed by apply. setBitmap resets the zoom, and both setBitmap and size changes recompute
 * base. Touches go to a scale detector and a gesture detector, and a loading ring can be drawn
 * over the picture.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that fits the view and can be zoomed (pinch, 1x to 4x) and moved while zoomed. A
 * single tap goes to the OnGestureClickListener.
 */
public class GestureImageView extends AppCompatImageView {

    /**
     * A single tap on the picture.
     */
    public interface OnGestureClickListener {
        void onClick(View view);
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    /**
     * Holds the user's pinch and drag in view pixels, applied after base.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private Bitmap bitmap;
    /**
     * The total zoom factor held in zoom, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private OnGestureClickListener listener;
    private boolean loading;
    private final Paint loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through setImageMatrix instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so that scale stays within 1..4, e.g. at scale 3 a step of 1.5
                // becomes 4/3 ≈ 1.33, which lands exactly on 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging works only while zoomed in; at 1x the picture stays put. The distances
                // are negated so that the picture moves with the finger.
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onClick(GestureImageView.this);
                }
                return true;
            }
        });
    }

    public void setOnGestureClickListener(OnGestureClickListener listener) {
        this.listener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        // A new picture starts unzoomed.
        zoom.reset();
        scale = 1f;
        // fit does nothing until the view has a size; onSizeChanged calls it again later.
        fit();
    }

    /** Shows a ring over the picture until hideLoading. */
    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void hideLoading() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            loadingPaint.setStyle(Paint.Style.STROKE);
            loadingPaint.setStrokeWidth(4);
            loadingPaint.setColor(Color.WHITE);
            // The ring's radius is one eighth of the shorter side, e.g. 75 px in an 800 x 600
            // view.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 8f, loadingPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Centres the picture at the largest size that fits the view.
     */
    private void fit() {
        // Without a bitmap, or before layout gives the view a size, there is nothing to fit.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio, e.g. a 1000 x 500 bitmap in a 500 x 500 view is scaled by
        // 0.5 to 500 x 250 and moved 125 px down.
        base.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private void apply() {
        shown.set(base);
        // postConcat applies zoom after base, so pinch focus points and drag distances act in view
        // pixels.
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the later events of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
