/*
 * Zooms and pans an ImageView through three matrices. The base matrix fits and centres the
 * drawable inside the padded view. The zoom matrix is changed by gestures and setScale. Their
 * product is pushed to the view as its image matrix. The constructor switches the view to matrix
 * scaling and takes its touches, passing each one to a scale detector and a gesture detector.
 * update has to run after the drawable or the size changes, and it resets the zoom.
 */
package com.mm.android.mobilecommon.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an image view zoomable: the picture is fitted to the view, then scaled between the
 * minimum and maximum scale by pinching (or by the double-tap listener) and moved by dragging
 * while zoomed in.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale() * factor;
                        // A pinch is applied only if the new scale stays within 1..3, and one that
                        // would overshoot is ignored, not clamped: at 2.8 a factor of 1.2 (giving
                        // 3.36) does nothing.
                        if (scale >= MIN_SCALE && scale <= MAX_SCALE) {
                            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            apply();
                        }
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // Drags pan only while zoomed in. dx and dy are the distance since the
                        // last event, opposite to the finger's motion, so they are negated.
                        if (getScale() > MIN_SCALE) {
                            zoomMatrix.postTranslate(-dx, -dy);
                            apply();
                        }
                        return true;
                    }
                });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only the zoom matrix is read, so the base fit is left out: an unzoomed picture reads 1
        // whatever its size.
        return values[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /** Zooms to the scale around the point (view coordinates). */
    public void setScale(float scale, float focalX, float focalY) {
        // Replaces the whole zoom matrix, which drops any earlier pan.
        zoomMatrix.setScale(scale, scale, focalX, focalY);
        apply();
    }

    /** Fits the current picture to the view again, unzoomed. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Before layout, or with no drawable, there is nothing to fit, and the matrices keep their
        // current values.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of each gesture coming to this listener.
        return true;
    }

    private void apply() {
        // Base first, then zoom, so the zoom acts in view coordinates; this is why gesture focus
        // points can be used directly.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
