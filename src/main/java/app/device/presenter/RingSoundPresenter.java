/*
 * Plays preview ring tones from the app's raw resources and saves the chosen ring to a doorbell
 * through a DoorbellRepositoryImpl model. The device serial and ring list arrive through
 * dispatchBundleData or dispatchIntentData, and saveRing needs both. play and loadData share one
 * MediaPlayer: loadData stops and releases it, and play recreates it when needed.
 */
package app.device.presenter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

import app.contract.DataPresenter;
import app.contract.SecondaryPageView;
import app.devicecontrol.DeviceCommandApi;
import app.devicecontrol.DoorbellRepositoryImpl;
import app.resources.MiscRes;
import app.resources.StringIds;

public class RingSoundPresenter<T extends SecondaryPageView, F extends DeviceCommandApi> extends BasePresenter<T> implements DataPresenter {

    /**
     * Created with the presenter and set to null once loadData releases it, so play must check for
     * null and recreate it.
     */
    private MediaPlayer player = new MediaPlayer();
    private F  model;
    private ArrayList<String> ringList;
    private String deviceSn;

    public RingSoundPresenter(T view) {
        super(view);
        model = (F)new DoorbellRepositoryImpl();
    }

    public void saveRing(int selectedIndex) {

        // With a null or empty ring list, nothing is sent and no dialog appears.
        if (ringList != null && ringList.size()>0) {

            mView.get().showProgressDialog(StringIds.common_msg_wait,false);

            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    mView.get().hideProgressDialog();
                    // 20000 is taken as success and closes the dialog silently; any other code
                    // also shows a save-failed toast.
                    if (msg.what != 20000) {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                    }
                }
            };

            model.updateChannels(deviceSn, selectedIndex, ringList, handler);

        }

    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if(data != null) {
            deviceSn = data.getString("devSN");
            ringList = data.getStringArrayList("aboutedRingList");
        }
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data != null) {
            deviceSn = data.getStringExtra("devSN");
            ringList = data.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void loadData() {
        // Playback is stopped before release; once the field is null, the next play call builds a
        // new MediaPlayer.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public void play(int list_pos) {
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:" + list_pos, null);
            // reset returns a reused player to its idle state, so setDataSource can be called
            // again after an earlier preview.
            player.reset();

            int ringIndex = 0;
            // Positions 0, 1 and 2 map to the three bundled rings; any other position leaves
            // ringIndex at 0.
            if (list_pos == 0) {
                ringIndex = MiscRes.call_phone_ring_1;
            } else if (1 == list_pos) {
                ringIndex = MiscRes.call_smartphone_ringtone_2;
            } else if (2 == list_pos) {
                ringIndex = MiscRes.call_dingdong_3;
            }

            Uri uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + ringIndex);
            player.setDataSource(mView.get().getContextInfo(),uri);
            player.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
        }
        player.start();
    }

}
