package app.play.mvp;

public interface TalkBasePlayView extends BasePlayView {
    void setTalkMode(int mode);

    void setAudioEnabled(boolean enabled);

    /**
     * DevicePlayView also declares setTalkEnabled, with the same signature. One class implementing
     * both views satisfies the two with a single method.
     */
    void setTalkEnabled(boolean enabled);

    void setSpeakerEnabled(boolean enabled);

    void showTalkTip();

    void onTalkStop();

    void hideTalk();

     void onTalkStart();

    void setTalkState(int state, boolean enabled);

    void setTalkIndex(int index);

    void setTalkPanelVisible(boolean visible);

    void setTalkDevice(String deviceId,boolean isVoice);

    void clearTalk();

    void resetTalk();

    void setMuted(boolean muted);

    /** Seconds left until the siren goes off. */
    void startSirenCountdown(int seconds);

    /** The siren went off. */
    void stopSirenCountdown();
}
