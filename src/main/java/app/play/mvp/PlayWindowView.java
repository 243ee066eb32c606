package app.play.mvp;

import java.util.Date;
import java.util.List;

/**
 * Common base of the live, playback and fish-eye window views, so each of them owes every method
 * here.
 */
public interface PlayWindowView extends PlayView {
    void showPlayWindow();

    void setPlayWindowEnabled(boolean enabled);
    void onPlayWindowStart(int progress, int state, int type);

    void onPlayWindowState(int windowIndex, int state);

    void onPlayWindowError(int windowIndex);

    void onPlayWindowStop();

    void hidePlayWindow();

    void onPlayWindowTime(Date date);

    void onLiveWindowReady();

    void onWinPlayResultChanged(int windowIndex, int playResult);

    void showDeviceSelector(List<Integer> selectedWindows, String requestCode);

    void onQueryRecordResult(int windowIndex, int errorCode, int infoCode);
}
