package res;

/**
 * Animation resource ids: the generated R.anim under the name its callers import.
 */
public final class AnimRes extends com.mm.android.DMSSVDP.R.anim {
}
