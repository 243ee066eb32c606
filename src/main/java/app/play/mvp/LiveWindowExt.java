package app.play.mvp;

/**
 * Its only addition to LiveWindowView is a window mode setter.
 */
public interface LiveWindowExt extends LiveWindowView {
    void setLiveWindowMode(int mode);
}
