package res;

/**
 * Styleable ids (attribute arrays and indexes): the generated R.styleable under the name its callers import.
 */
public final class StyleRes extends com.mm.android.DMSSVDP.R.styleable {
}
