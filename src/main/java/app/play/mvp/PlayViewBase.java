package app.play.mvp;

/**
 * Adds per-view index, mode, state and lock setters on top of BasePlayView.
 */
public interface PlayViewBase extends BasePlayView {
    void setViewIndex(int index);

    void setViewMode(int mode);

    void setViewVisible(boolean visible);

    void setViewState(int state);

    void resetView();

    void setViewEnabled(boolean enabled);

    void setViewFlag(boolean flag);

    void setViewLocked(boolean locked);

    /** Selected while the sample audio is muted. */
    void setMuteSelected(boolean selected);
}
