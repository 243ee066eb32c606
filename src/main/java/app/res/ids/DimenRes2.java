package app.res.ids;

/**
 * Dimension resource ids: the generated R.dimen under the name its callers import.
 */
public final class DimenRes2 extends com.mm.android.DMSSVDP.R.dimen {
}
