package app.play.mvp;

/**
 * Through PlayWindowView, a live window must also handle every playback event callback.
 */
public interface LiveWindowView extends PlayWindowView {
    void setLiveEnabled(boolean enabled);

    void resetLiveWindow();

    void setPtzEnabled(boolean enabled);
    void setAudioEnabled(boolean enabled);
}
