package recycler;

/**
 * A list whose rows can be dragged to another place or swiped away (SimpleItemTouchHelperCallback).
 */
public interface ItemTouchListener {
    void removeItem(int position);

    /** Moves the row; false when it can't move there. */
    boolean moveItem(int fromPosition, int toPosition);
}
