/*
 * Caches display density and pixel size in static fields, loaded once from an Activity's default
 * display. The offsets are reset to zero on every call.
 */
package app.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size info.
 */
public class ScreenMetrics {

    /**
     * density stays at 1.5 until the metrics are loaded.
     */
    public static float density = 1.5f;
    public static int screenHeight, screenWidth;
    public static int offsetX;
    public static int offsetY;

    public static void loadScreenMetrics(Activity activity) {
        // Metrics are reloaded only while some value is still zero. Once all are non-zero, later
        // calls keep the first values.
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            density = dm.density;
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }

        offsetX = 0;
        offsetY = 0;
    }

}
