package app.res.ids;

/**
 * Colour resource ids: the generated R.color under the name its callers import.
 */
public final class ColorRes2 extends com.mm.android.DMSSVDP.R.color {
}
