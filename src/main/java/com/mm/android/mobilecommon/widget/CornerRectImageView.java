/*
 * Clips the image view's drawing to a rounded rectangle covering the whole view, rebuilding the
 * clip path on every draw from the current size and screen density.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners (4 dp).
 */
public class CornerRectImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 4f;

    private final Path clip = new Path();

    private final RectF bounds = new RectF();

    public CornerRectImageView(Context context) {
        this(context, null);
    }

    public CornerRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is converted from dp to pixels on each draw, e.g. 4 dp at density 2.5 gives
        // 10 px for both corner radii.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Save and restore wrap the clip so that it limits only the picture drawn by super.onDraw;
        // without restore, the clip would stay on the canvas for whatever is drawn after this
        // view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
