package recordsearch;

/**
 * The one party told when a playback window has its play result (played, or ended and released).
 * Null when nobody waits for it.
 */
public class PlayResultNotifier {
    public static Listener listener;

    /** Told once per play result. */
    public interface Listener {
        void onResult();
    }
}
