package res;

/**
 * Drawable resource ids: the generated R.drawable under the name its callers import.
 */
public final class DrawableIds extends com.mm.android.DMSSVDP.R.drawable {
}
