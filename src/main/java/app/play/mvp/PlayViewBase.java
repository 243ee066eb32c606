package app.play.mvp;

/**
 * The door station's live view on top of BasePlayView.
 */
public interface PlayViewBase extends BasePlayView {
    /** Selected while the sample audio is muted. */
    void setMuteSelected(boolean selected);

    /** The stream kind the door plays: 2 for a cloud door, 1 for a local one. */
    void setStreamType(int streamType);

    /** Shows whether the selected window plays the sub stream. */
    void setSubStreamChecked(boolean checked);

    /** Asks for the door's lock to open (cloud doors, which may have several locks). */
    void showDoorLockDialog();

    /** Asks before door lock index opens. */
    void showOpenDoorConfirm(int index);

    /** Shows the controls of an incoming call (true) or of the live view. */
    void setCallMode(boolean callMode);

    /** Whether the door can upload leave messages, which shows their button. */
    void setLeaveMessageVisible(boolean visible);
}
