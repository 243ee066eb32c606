package resources;

/**
 * Styleable (attribute set) resource ids: the generated R.styleable under the name its callers import.
 */
public final class Styleable extends com.mm.android.DMSSVDP.R.styleable {
}
