package resources;

/**
 * View resource ids: the generated R.id under the name its callers import.
 */
public final class Ids extends com.mm.android.DMSSVDP.R.id {
}
