package app.resources2;

/**
 * Colour resource ids: the generated R.color under the name its callers import.
 */
public final class ColorResources extends com.mm.android.DMSSVDP.R.color {
}
