/*
 * Lists the doorbell rings for deviceSn, saves the chosen ring, and previews a ring locally with
 * one MediaPlayer. switchStream loads the list, setSpeed saves a position, and play previews. The
 * query and save pass 6 as their first argument, and their Handlers treat what 20000 as success.
 * deviceSn must be set by a dispatch method before either request.
 */
package app.device.presenter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

import app.contract.PlayerPresenter;
import app.contract.RingsView2;
import app.devicecontrol.DoorbellRingsQuery;
import app.devicecontrol.DoorbellRingsQueryImpl;
import app.resources.MiscRes;
import app.resources.StringIds;

public class RingSoundPresenter2<T extends RingsView2, F extends DoorbellRingsQuery> extends BasePresenter<T> implements PlayerPresenter {
    private ArrayList<RingsInfo> ringList;
    private String deviceSn;
    private F repository;
    /**
     * One player is reused for every preview, which is why play resets it before each new source.
     */
    private MediaPlayer mediaPlayer;

    Handler ringListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                ringList = (ArrayList) msg.obj;
                mView.get().showRings(ringList);
            } else {
                mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    Handler saveResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Success needs both what 20000 and a true result. Otherwise the get-config failure
            // string is shown.
            if ((msg.what == 20000) && (boolean) (msg.obj)) {
                mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
                mView.get().showEmpty();
            } else {
                mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    public RingSoundPresenter2(T view) {
        super(view);
        repository = (F)new DoorbellRingsQueryImpl();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void setSpeed(int position) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        repository.updateRingSetting(6, deviceSn, position, saveResultHandler);
    }

    @Override
    public void switchStream() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        repository.queryRings(6, deviceSn, ringListHandler);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            deviceSn = bundle.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            deviceSn = intent.getStringExtra("devSN");
        }
    }
    @Override
    public void play(int position) {
        // Positions 0, 1 and 2 pick one of three raw ring resources. Any other position leaves
        // ring at 0.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:" +position , null);
            // Returns the player to idle, so setDataSource is allowed again after an earlier
            // preview.
            mediaPlayer.reset();
            int ring = 0;
            if (0 == position) {
                ring = MiscRes.call_phone_ring_1;
            } else if (1 == position) {
               ring = MiscRes.call_smartphone_ringtone_2;
            } else if (2 == position) {
             ring = MiscRes.call_dingdong_3;
            }
            Uri uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + ring);
            mediaPlayer.setDataSource(mView.get().getContextInfo(), uri);
            // prepare loads synchronously before start below. Any exception is only logged.
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
        }
        mediaPlayer.start();
    }
}
