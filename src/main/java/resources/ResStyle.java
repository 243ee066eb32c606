package resources;

/**
 * Style resource ids: the generated R.style under the name FillScreenDialog imports.
 */
public final class ResStyle extends com.mm.android.DMSSVDP.R.style {
}
