/*
 * Lets the user preview one of three ringtones bundled with the app and shows the ring list loaded
 * for a device. dispatchIntentData supplies the device, and closeNavigation requests its ring
 * information through the model and shows the reply. play feeds a raw resource into one shared
 * MediaPlayer, and openNavigation stops and releases that player.
 */
package app.devicesetup;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import java.util.ArrayList;
import java.util.List;

import app.device4.DeviceService;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.NavigationPresenter;
import app.ui.RingsView;

/**
 * presenter of a device's ringing sound settings
 *
 */
public class DeviceRingtonePresenter<T extends RingsView, D extends DeviceService> extends BasePresenter<T>
        implements NavigationPresenter {
    private D model;
    private MediaPlayer mediaPlayer;
    private DeviceEntity deviceEntity;// argument from previous page
    private ArrayList<String> aboutedRingList;// argument from previous page

    @SuppressWarnings("unchecked")
    public DeviceRingtonePresenter(T view) {
        super(view);
        mediaPlayer = new MediaPlayer();
        // model is always a DeviceSettings instance, whatever type D is bound to.
        model = (D) new DeviceSettings();
    }

    /**
     * Parental class implementation, get parameters from previous page
     * @param intent Bundle or extra information from previous page
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Both extras stay null when the intent is null or lacks them; closeNavigation then
            // has no device serial to use.
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            aboutedRingList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    /**
     * Stops and releases the media player.
     */
    @Override
    public void openNavigation() {
        if (mediaPlayer != null) {
            // stop is called only while a sound is playing; release always follows to free the
            // player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    /**
     * play a certain ringing sound
     * @param position sound position
     */
    public void play(int position) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:" + position, null);
            // reset returns the player to its idle state, which setDataSource needs when an
            // earlier sound was already loaded.
            mediaPlayer.reset();
            int soundId = 0;
            // Positions 0, 1 and 2 pick the three bundled sounds; any other position leaves
            // soundId at 0.
            if (0 == position) {
                soundId = R.raw.call_phone_ring_1;
            } else if (1 == position) {
                soundId = R.raw.call_smartphone_ringtone_2;
            } else if (2 == position) {
                soundId = R.raw.call_dingdong_3;
            }
            // use URI to get the raw audio resources
            Uri uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + soundId);
            mediaPlayer.setDataSource(mView.get().getContextInfo(), uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Loads the ring configuration of the device and shows it.
     */
    @Override
    public void closeNavigation() {
        // Created without a Looper argument, so replies are handled on the thread that calls this
        // method.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                // 20000 marks success with a List of RingsInfo in obj; every other code shows the
                // load failure toast.
                if (msg.what == 20000) {
                    List<RingsInfo> ringtones = (List<RingsInfo>) msg.obj;
                    mView.get().showRings(ringtones);
                } else {
                    mView.get().showToastInfo(R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        // deviceEntity must have been set by dispatchIntentData before this runs. The handler
        // hides the progress dialog shown above in both of its branches.
        model.requestDeviceInfo(deviceEntity.getSN(), handler);
    }
}
