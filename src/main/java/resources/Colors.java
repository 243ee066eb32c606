package resources;

/**
 * Colour resource ids: the generated R.color under the name its callers import.
 */
public final class Colors extends com.mm.android.DMSSVDP.R.color {
}
