package app.res;

/**
 * Raw resource ids: the generated R.raw under the name its callers import.
 */
public final class RawResources extends com.mm.android.DMSSVDP.R.raw {
}
