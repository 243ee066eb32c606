package recycler;

/**
 * A row that shows when it is picked up for a drag and when it is put down.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
