package messagehelper;

/** Extra keys of the message pages. */
public final class MessageKeys {
    /** The view id of the message center head's entry a list was opened from. */
    public static final String KEY_ENTRY_ID = "entry_id";

    private MessageKeys() {
    }
}
