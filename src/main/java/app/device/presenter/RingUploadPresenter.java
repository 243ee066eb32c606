/*
 * Uploads a recorded ringtone to a device under a name the user enters, using the
 * PasswordPresenter contract. checkPassword tests the name against the device's existing rings,
 * and setPassword performs the upload. dispatchBundleData supplies the serial number, channel,
 * recording URL and current ring list. Only the bundle path sets the URL, and both paths fix the
 * relate type to device. The upload runs through an AudioPlayerImpl and reports back on a
 * DHBaseHandler.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.contract.ArcNoticeView;
import app.contract.PasswordPresenter;
import app.devicecontrol.AudioPlayerImpl;
import app.devicecontrol.AudioPlayerService;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class RingUploadPresenter<T extends ArcNoticeView,F extends AudioPlayerService> extends BasePresenter<T> implements PasswordPresenter{


    private AudioPlayerService mUploader;
    /**
     * Serial number, channel and relate type identify the device the ringtone is uploaded to.
     */
    protected String deviceSN;
    protected int channelNum;
    protected Device.RelateType relateType;
    private String url;
    /**
     * Rings already on the device, used only to reject a repeated name.
     */
    protected RingstoneConfig ringConfig;

    public RingUploadPresenter(T view) {
        super(view);
        mUploader = new AudioPlayerImpl();
    }


    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if(data == null){
            return;
        }
        deviceSN = data.getString("deviceSN");
        // The channel defaults to -1 when the key is absent.
        channelNum = data.getInt("channelNum",-1);
        relateType = Device.RelateType.device;
        url = data.getString("url");
        ringConfig = (RingstoneConfig) data.getSerializable("config");
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // This path reads no URL, so a presenter filled only from an intent uploads with whatever
        // url already holds.
        if(intent.getExtras() != null) {
            intent.getExtras();
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getIntExtra("channelNum", -1);
            relateType = Device.RelateType.device;
            ringConfig = (RingstoneConfig) intent.getSerializableExtra("config");
        }
    }

    @Override
    public boolean checkPassword(String password) {
        // Returns true and shows a repeat-name toast when any existing ring has exactly this name.
        // Without a ring list it returns false.
        if(ringConfig != null){
            for(RingstoneConfig.RingBean ringBean : ringConfig.getList()){
                if(ringBean != null && ringBean.getName().equals(password)){
                    mView.get().showToastInfo(StringIds.mobile_common_bec_device_ring_repeat);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setPassword(String password) {
        // The request always uses the AAC type, with the URL and relate type taken from the
        // dispatch step.
        final UploadRingRequest request = new UploadRingRequest();
        request.setName(password);
        request.setType(UploadRingRequest.RingType.aac);
        request.setUrl(url);
        request.setRelateType(relateType);

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    mView.get().showArcNotice();
                } else {
                    // Error code 3061 in arg1 gets its own mapped tip; every other failure shows
                    // the generic save-failure text.
                    if(msg.arg1 == 3061){
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                    }else {
                        mView.get().showToastInfo(StringIds.mobile_common_bec_account_save_icon_fail);
                    }
                }
            }
        };

        mUploader.uploadRingtone(deviceSN, channelNum, request, handler);
    }
}
