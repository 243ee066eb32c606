package resources;

/**
 * Layout resource ids: the generated R.layout under the name its callers import.
 */
public final class Layouts extends com.mm.android.DMSSVDP.R.layout {
}
