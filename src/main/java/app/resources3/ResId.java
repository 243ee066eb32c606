package app.resources3;

/**
 * View resource ids: the generated R.id under the name its callers import.
 */
public final class ResId extends com.mm.android.DMSSVDP.R.id {
}
