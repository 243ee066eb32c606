package app.resources;

/**
 * Style resource ids: the generated R.style under the name its callers import.
 */
public final class StyleRes extends com.mm.android.DMSSVDP.R.style {
}
