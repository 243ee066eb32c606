package app.playback;

/**
 * The waits, in milliseconds, the play presenters give the player and the views before their next
 * step: opening channels after the windows are laid out, dispatching a page's arguments, posting
 * a state change and starting playback.
 */
public final class Delays {
    /**
     * Below the 150 ms after which a single-window preview (PreviewFragment.startPreview) plays
     * its window 0, which by then holds the channel the page was opened on.
     */
    public static final long PLAY_DELAY = 100;
    public static final long BUNDLE_DISPATCH_DELAY = 500;
    public static final long POST_DELAY = 500;
    public static final long START_DELAY = 500;

    private Delays() {
    }
}
