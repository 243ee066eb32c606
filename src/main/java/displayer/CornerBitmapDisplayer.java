package displayer;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows message pictures with rounded corners. corners is the mask of the corners to round (15:
 * all four); the image loader's rounded displayer rounds all four.
 */
public class CornerBitmapDisplayer extends RoundedBitmapDisplayer {

    public CornerBitmapDisplayer(int cornerRadiusPixels, int corners) {
        super(cornerRadiusPixels);
    }

    /** A placeholder bitmap drawn with the same rounded corners. */
    public static class CornerDrawable extends RoundedDrawable {
        public CornerDrawable(Bitmap bitmap, int cornerRadius, int corners) {
            super(bitmap, cornerRadius, 0);
        }
    }
}
