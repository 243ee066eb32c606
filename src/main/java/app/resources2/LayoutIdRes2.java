package app.resources2;

/**
 * Layout resource ids: the generated R.layout under the name its callers import.
 */
public final class LayoutIdRes2 extends com.mm.android.DMSSVDP.R.layout {
}
