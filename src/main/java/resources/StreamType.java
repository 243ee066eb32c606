package resources;

/**
 * The debug tools' view attributes (CornerLabelView, AtMostRecyclerView): the generated
 * R.styleable under the name their callers import.
 */
public final class StreamType extends com.mm.android.DMSSVDP.R.styleable {
}
