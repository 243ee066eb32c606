package resources;

/**
 * Layout resource ids: the generated R.layout under the name its callers import.
 */
public final class LayoutIds extends com.mm.android.DMSSVDP.R.layout {
}
