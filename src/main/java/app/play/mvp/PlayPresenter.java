package app.play.mvp;

import app.player.CameraHolder;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

/**
 * Most methods address one play window by its int index.
 */
public interface PlayPresenter extends IBasePresenter {

     void stopWindow(int windowIndex);

     void closeWindow(int windowIndex);

     void setFreezeMode(boolean freeze);

     void selectWindow(int index);

     int getSelectedWindowIndex();

     void play(int windowIndex);

     void setScreenMode(PlayHelper.ScreenMode screenMode);

     boolean isStreamPlayed(int windowIndex);

     BaseCustomView getWindowView(int windowIndex);

     PlayHelper.WindowMode getWindowMode();

     PlayHelper.ScreenMode getScreenMode();

     PlayHelper.PlayMode getPlayMode();

     int getWindowCount();

     float getScale(int windowIndex);

     boolean isPlaying();

     void uninit();
     WindowInfo getWindowInfo(int windowIndex);

     boolean isPlayingWindow(int windowIndex);

     int getCurrentWindow();

     void initWindowViews();

     void logOutDevice(String deviceId);

     void loginDevice(WindowInfo info, String userName);

     void setEncryptPassword(WindowInfo info, String password, boolean reconnect);

     void setEncryptPasswordAll(int sn, String password, boolean reconnect);

     void updateDevicePassword(int sn, String password, boolean reconnect);

     void updateCameraLoginType(int sn, int loginType, boolean reconnect);

     void stopPageWindows(int page);

     void togglePlay(int windowIndex);

     int getSpliteCount();

     boolean isWindowValid(int windowIndex);

     void onWindowClick(int windowIndex);

     /** Stops every window of the page except the one given. */
     void stopOtherWindows(int page, int exceptWindow);

     /** Path of the last snapshot file saved from a window. */
     String getSnapFilePath();

     /** Whether the last file the windows saved is a finished recording (false: a snapshot). */
     boolean isSnapshotFinished();

     int getCurrentPage();

     /** Starts or stops recording on the window (PlayConstants.invalidValue: the selected one). */
     void startOrStopRecord(int windowIndex);

     /** Puts the camera of holder into the window and starts its preview. */
     void applyStreamInfoWithPreview(int windowIndex, CameraHolder holder);

     /** Pauses the windows of the current page. */
     void stopAllWindows();

     /** Stops the windows of the current page. */
     void stopPlaybackWindows();

     /** Binds the play window, of the given size in pixels, to the windows. */
     void initPlayManager(int width, int height, PlayWindow playWindow);

     /** Plays the current page again. */
     void resetViews();
}
