package app.res.ids;

/**
 * Drawable resource ids: the generated R.drawable under the name its callers import.
 */
public final class DrawableRes2 extends com.mm.android.DMSSVDP.R.drawable {
}
