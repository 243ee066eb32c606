package resources;

/**
 * String resource ids: the generated R.string under the name its callers import.
 */
public final class Strings extends com.mm.android.DMSSVDP.R.string {
}
