package app.resources4;

/**
 * String resource ids: the generated R.string under the name its callers import.
 */
public final class StringRes extends com.mm.android.DMSSVDP.R.string {
}
