package recordlist;

/**
 * The page of a {@link RecordListAdapter}: told when the list's state changes.
 */
public interface RecordListCallback {

    /** A query round started (true) or ended (false). */
    void onLoadingChanged(boolean isLoading);

    /** The list became empty and shows its no-record state (true), or got rows (false). */
    void onEmptyStateChanged(boolean isEmpty);

    void onEditModeChanged(boolean isInEditMode);

    /** The number of checked rows changed. */
    void updateBottomButtons(int checkedCount);

    void onConnectionChanged(boolean isOnline);
}
