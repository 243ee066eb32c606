package resources;

/**
 * Dimension resource ids: the generated R.dimen under the name its callers import.
 */
public final class DimenRes extends com.mm.android.DMSSVDP.R.dimen {
}
