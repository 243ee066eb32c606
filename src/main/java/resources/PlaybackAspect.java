package resources;

/**
 * View resource ids: the generated R.id under the name the bottom-sheet list screens import.
 */
public final class PlaybackAspect extends com.mm.android.DMSSVDP.R.id {
}
