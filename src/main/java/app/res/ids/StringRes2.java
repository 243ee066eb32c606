package app.res.ids;

/**
 * String resource ids: the generated R.string under the name its callers import.
 */
public final class StringRes2 extends com.mm.android.DMSSVDP.R.string {
}
