package app.play.mvp;

public interface TalkBasePlayView extends BasePlayView {
    /** Seconds left until the siren goes off. */
    void startSirenCountdown(int seconds);

    /** The siren went off. */
    void stopSirenCountdown();

    /** Closes the page. */
    void finishPage();

    /** Shows the message list of the selected window's channel. */
    void refreshMessageFragment();

    /** Shows which page of windows is showing. */
    void showPageTips();

    /** Shows the first-use guide of the preview. */
    void showPlayGuide();

    /** Shows whether the selected window's audio is open. */
    void refreshAudioState();

    /** Opens the alarm outputs of the device, in portrait or landscape. */
    void showAlarmOutPopWindow(int deviceId, boolean portrait);

    /** Whether the alarm output button shows as open. */
    void setAlarmOutSelected(boolean selected);

    /** Whether the siren and light controls show. */
    void setSirenState(boolean visible);

    /** Whether the light (of the given kind) is on. */
    void setSensorState(String type, boolean open);

    /** Whether the PIR panel's sound (the channel's speaker) is on. */
    void setPirState(boolean open);

    void setRecordEnabled(boolean enabled);

    /** The controls for cameras. */
    void showPlayControls();

    /** The controls for alarm hubs. */
    void showTelriLorControls();
}
