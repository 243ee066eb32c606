/*
 * View contract for playback: progress as an int, a time string, end and error notices, and the
 * playing flag.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PlaybackView extends IBaseView {
    void showPlaybackProgress(int progress);

    void showPlaybackTime(String time);

    void showPlaybackEnd();

    void showPlaybackError(String error);

    void setPlaying(boolean isPlaying);
}
