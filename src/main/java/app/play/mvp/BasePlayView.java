package app.play.mvp;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.helper.PlayHelper;

/**
 * Device-level setters shared by the device, talk, record and extended play views.
 */
public interface BasePlayView extends PlayView {
    void setDevice(Device device, int channel);
    void setFullScreen(boolean full);

    void setTalkMode(boolean talking, boolean enabled, PlayHelper.TalkMode talkMode);

    void setChannelState(int channel, boolean enabled);

    void showPlayState(int state);

    void setPlayBarVisible(boolean visible);

    void hidePlayBar();

    /**
     * Only restates PlayView.showError with the same signature, so implementers still owe just one
     * method.
     */
    @Override
    void showError(String message);

    void setWindowMode(int windowIndex, int mode);

    void onStreamChanged(int streamType);

}
