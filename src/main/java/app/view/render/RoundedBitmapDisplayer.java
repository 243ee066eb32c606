/*
 * Shows images loaded by Universal Image Loader with rounded corners: display wraps the bitmap in
 * a RoundedDrawable, which paints it through a BitmapShader. onBoundsChange sizes the drawing
 * rectangle and scales the shader to fit it. draw then fills a rounded rectangle and paints square
 * patches over each corner whose flag bit is clear, so the bounds must be set before drawing gives
 * the intended shape.
 */
package app.view.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    protected int cornerRadius;
    protected int margin;

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    /**
     * Throws for any ImageAware that is not an ImageViewAware; margin reaches the drawable as its
     * corner flags.
     */
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        protected final float radius;
        private int cornerFlags;
        protected final RectF bounds = new RectF();
        protected final RectF bitmapRect;
        protected final BitmapShader shader;
        protected final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int radius, int margin) {
            this.radius = radius;
            // The margin argument is kept as a bit mask of rounded corners: bit 0 top-left, 1
            // top-right, 2 bottom-left, 3 bottom-right.
            cornerFlags = margin;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(bounds, radius, radius, paint);

            // Flipping the low four bits gives the corners to square off. For example, flags 3
            // (top two rounded) give 12, so both bottom squares are painted, while flags 0 give 15
            // and all four corners end square. Bits above the fourth are never tested.
            int excludedCorners = cornerFlags ^ 0xF;
            if ((excludedCorners & 1 << 0) != 0) {
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if ((excludedCorners & 1 << 1) != 0) {
                canvas.drawRect(bounds.right - radius, 0, bounds.right, radius, paint);
            }
            if ((excludedCorners & 1 << 2) != 0) {
                canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, paint);
            }
            if ((excludedCorners & 1 << 3) != 0) {
                canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, paint);
            }

        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // This reports translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The bounds are rebuilt at the origin from width and height, matching the corner
            // squares that draw places from 0.
            this.bounds.set(0, 0, bounds.width(), bounds.height());

            Matrix shaderMatrix = new Matrix();
            // FILL stretches the whole bitmap to the bounds separately on each axis, so the aspect
            // ratio is not kept: a 100x50 bitmap in 200x200 bounds is scaled by 2 across and 4
            // down.
            shaderMatrix.setRectToRect(bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

    }
}
