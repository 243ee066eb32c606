package res;

/**
 * View resource ids: the generated R.id under the name its callers import.
 */
public final class IdRes extends com.mm.android.DMSSVDP.R.id {
}
