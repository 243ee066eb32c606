package resources;

/**
 * Drawable resource ids: the generated R.drawable under the name its callers import.
 */
public final class Drawables extends com.mm.android.DMSSVDP.R.drawable {
}
