package resources;

/**
 * The views' attributes (DHLine): the generated R.styleable under the name its callers import.
 */
public final class Styleable extends com.mm.android.DMSSVDP.R.styleable {
}
