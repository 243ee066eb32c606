package app.play.mvp;

import app.player.CameraHolder;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

/**
 * Most methods address one play window by its int index. resumeAll, pauseAll, stopAll and
 * refreshAll act on all windows at once.
 */
public interface PlayPresenter extends IBasePresenter {
     void openWindow(WindowInfo ret,String deviceId);

     void bindWindow(int windowIndex,int x,PlayWindow callback);

     /**
      * Takes two window indexes, source first and target second.
      */
     void swapWindow(int from,int to);

     void setWindowDevice(int windowIndex,String deviceId,boolean needCall);

     void setWindowChannel(int windowIndex,String deviceId,boolean flag);

     void resumeAll();

     void pauseAll();

     void setWindowPosition(int windowIndex,int row ,boolean flag);

     boolean isWindowAvailable(int windowIndex);

     void resumeWindow(int windowIndex);

     void pauseWindow(int windowIndex);

     void stopWindow(int windowIndex);

     void attachCamera(int windowIndex,CameraHolder cameraHolder);

     void closeWindow(int windowIndex);

     void updateWindow(WindowInfo windowInfo,String deviceId,boolean flag);

     void setFreezeMode(boolean freeze);

     void stopAll();

     void refreshAll();

     void selectWindow(int index);

     int getSelectedWindowIndex();

     void play(int windowIndex);

     void setScreenMode(PlayHelper.ScreenMode screenMode);

     void selectDevice(String deviceId);

     boolean hasWindowStream(int windowIndex);

     boolean isStreamPlayed(int windowIndex);

     BaseCustomView getWindowView(int windowIndex);

     PlayHelper.WindowMode getWindowMode();

     PlayHelper.ScreenMode getScreenMode();

     PlayHelper.PlayMode getPlayMode();

     int getSplitNumber();

     int getWindowCount();

     float getScale(int windowIndex);

     boolean isPlaying();

     boolean isWindowSelected();

     void resetWindow(int windowIndex);

     /**
      * releaseWindows and uninit are declared separately, so an owner tearing down may need to
      * call both.
      */
     void releaseWindows();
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
}
