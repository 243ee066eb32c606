/*
 * Plays, uploads and labels a recorded ringtone, using an AudioPlayerImpl model and the account
 * service. dispatchIntentData fills deviceSN, channelNum and the RingstoneConfig that is passed
 * along after an upload. parseBytesResponse uploads the bytes as a custom ringtone, parses the
 * JSON reply and gives the download URL with that config to the view. sendBytesCommand plays audio
 * and ignores the reply, clearBytesBuffer releases the model, and getBytesLength returns a tip
 * string id, not a length.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.contract.ArcBytesPresenter;
import app.contract.RingtoneNameView;
import app.devicecontrol.AudioPlayerImpl;
import app.devicecontrol.AudioPlayerService;
import provider.AppContext;
import app.resources.StringIds;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.UploadSuccessInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class RingtoneUploadPresenter<T extends RingtoneNameView,F extends AudioPlayerService> extends BasePresenter<T> implements ArcBytesPresenter {
    public RingtoneUploadPresenter(T view) {
        super(view);
    }

    /**
     * Declared after the constructor, but field initializers run right after super(view), so the
     * model exists before any method is called. The cast is unchecked.
     */
    protected F model=(F)new AudioPlayerImpl();

    protected RingstoneConfig ringstoneConfig;

    protected Device.RelateType relateType;

    /**
     * Read with getStringExtra, so an int extra stored under the same key comes back as null.
     */
    protected String channelNum;

    protected String deviceSN;

    @Override
    public void sendBytesCommand(byte[] aAudioByte) {
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {

            }
        };
        // The empty handler means the outcome of playback is never reported to the view.
        model.playSound(aAudioByte, dhBaseHandler);
    }

    @Override
    public void parseBytesResponse(byte[] aOriginBytes) {
        // 上传录音
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // A success reply whose obj is not a String only hides the dialog.
                    if (msg.obj instanceof String) {
                        String retData = (String) msg.obj;
                        // A reply that parses to null, or has no data, gets the same failure toast
                        // as a failed upload.
                        UploadSuccessInfo mUploadSuccessInfo = Gsoner.getInstance().fromJson(retData, UploadSuccessInfo.class);
                        if (null != mUploadSuccessInfo && null != mUploadSuccessInfo.getData()) {
                            // ringstoneConfig is whatever dispatchIntentData stored, and can be
                            // null if the intent carried no config.
                            mView.get().showRingtoneForName(mUploadSuccessInfo.getData().getDownloadUrl(),ringstoneConfig);
                        } else {
                            mView.get().showToastInfo(mView.get().getContextInfo()
                                    .getString(StringIds.mobile_common_bec_account_save_icon_fail));
                        }
                    }
                } else {
                    mView.get().showToastInfo(mView.get().getContextInfo()
                            .getString(StringIds.mobile_common_bec_account_save_icon_fail));
                }
            }
        };
        AppContext.getAccountService().uploadFile(UploadInfo.UploadType.customRingtone,aOriginBytes, dhBaseHandler);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // The intent itself has to be non-null; only a missing extras bundle is skipped.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getStringExtra("channelNum");
            ringstoneConfig = (RingstoneConfig) intent.getSerializableExtra("config");
            // relateType is set to device here, so getBytesLength gives the ring tip unless a
            // subclass sets the protected field to reply.
            relateType=Device.RelateType.device;
        }
    }

    @Override
    public int getBytesLength() {
        // A string resource id is returned: the ring tip by default, including when relateType is
        // null, and the reply tip only for reply.
        int result= StringIds.device_manager_record_ring_tip1;
        if(relateType == Device.RelateType.reply){
            result= StringIds.device_manager_record_reply_tip1;
        }
        return result;
    }

    @Override
    public void clearBytesBuffer() {
        model.release();
    }
}
