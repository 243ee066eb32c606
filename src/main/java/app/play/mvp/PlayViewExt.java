package app.play.mvp;

/**
 * Bottom of the PlayViewBase, BasePlayView and PlayView chain. It adds only refreshView.
 */
public interface PlayViewExt extends PlayViewBase {
    void refreshView();

    /** Closes the calling page. */
    void finishActivity();
}
