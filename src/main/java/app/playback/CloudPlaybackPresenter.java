/*
 * Plays back one cloud recording. dispatchBundleData reads the RecordInfo from the bundle, works
 * out the channel password and, after Delays.START_DELAY, calls startCloudPlayback. That call
 * builds cloud playback parameters for window 0 and shows the record's time range. A password the
 * user types can be passed to startCloudPlayback to override the stored one, and openPasswordInput
 * raises the input event for it, saying whether one has been typed already.
 */
package app.playback;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.helper.PlayHelper;
import provider.AppContext;
import event.EventNotifier;
import app.play.mvp.FishEyePlayView;
import app.play.mvp.TalkPresenter;
import app.playback.datasource.LivePlaybackSource;

import java.util.Date;

public class CloudPlaybackPresenter<T extends FishEyePlayView, M extends LivePlaybackSource> extends PlaybackPresenter<T, M> implements TalkPresenter {

    /**
     * Password for the cloud stream. It starts as the device serial and is replaced by the
     * device's cloud-free password when the record is encrypted and that password is non-empty.
     * setTalkTarget also replaces it.
     */
    String password;

    RecordInfo recordInfo;

    long startTimeSec;

    /**
     * Becomes true once startCloudPlayback gets a non-empty password; openPasswordInput passes it
     * to the input dialog.
     */
    boolean hasInputPwd = false;

    public CloudPlaybackPresenter(T view) {
        super(view);
        setPlayMode(PlayHelper.PlayMode.cloud_playback);
        // Uses the datasource class as the model, cast to M; dispatchBundleData looks devices up
        // through it.
        model = (M) new app.playback.datasource.PlaybackPresenter();
    }

    @Override
    protected void onPlaybackRequest(int windowIndex, Date date, PBRecordType recordType, boolean triggerPlay, boolean reload) {

    }

    @Override
    public void setTalkTarget(String password) {
        this.password = password;
    }

    public long getStartTimeSec() {
        return startTimeSec;
    }

    public void openPasswordInput(int requestId) {
        // 打开弹框：输入通道密码
        Bundle bundle = new Bundle();
        // recordInfo must already have been set by dispatchBundleData.
        bundle.putString("devSN", recordInfo.getDeviceSnCode());
        bundle.putBoolean("hasInputPwd", hasInputPwd);
        bundle.putBoolean("needDeleteForgetPwd", false);
        bundle.putInt("integer_param", requestId);
        PlayHelper.postEventWithBundle(EventNotifier.INPUT_PASSWORD_EVENT, bundle);
    }

    public void startCloudPlayback(String pwd) {
        String tmpPwd = password;
        if (!TextUtils.isEmpty(pwd)) {
            tmpPwd = pwd;
            hasInputPwd = true;
        }
        // Stream parameters are applied only while a login password is held; the time range below
        // is shown either way.
        if (!TextUtils.isEmpty(AppContext.getInstance().getLoginPassword())) {
            applyStreamInfoWithPreview(0, PlayHelper.buildCloudPlaybackParams(recordInfo, tmpPwd, 1));
        }
        // Record times are in milliseconds, so a start of 90000 gives startTimeSec 90.
        startTimeSec = recordInfo.getStartTime() / 1000;
        mView.get().showTimeRange(recordInfo.getStartTime(), recordInfo.getEndTime());
    }

    @Override
    protected void onWindowStopped(int windowIndex) {

    }

    @Override
    protected void onWindowClosed(int windowIndex) {

    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        // A null bundle leaves recordInfo unset, and no playback start is scheduled.
        if (data == null) {
            return;
        }
        recordInfo = (RecordInfo) data.getSerializable("record_param");
        password = recordInfo.getDeviceSnCode();
        if (recordInfo.getEncryptMode() != 0) {
            DeviceEntity devEntity = ((LivePlaybackSource) model).getDeviceBySn(recordInfo.getDeviceSnCode());
            if (!TextUtils.isEmpty(devEntity.getCloudFreePwd())) {
                password = devEntity.getCloudFreePwd();
            }
        }
        // Playback starts after the delay with an empty password, so the stored password is used.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCloudPlayback("");
            }
        }, Delays.START_DELAY);

    }

    @Override
    public void togglePlayPause() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(windowIndex)) {
            return;
        }
        super.togglePlayPause();
    }


}
