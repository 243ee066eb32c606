/*
 * Presenter that changes a device's cloud password in up to two server calls and reports the
 * result through a ConfirmView and an EventBus event. setModeParams turns the old and new
 * passwords into RTSP auth strings and calls setupEncryption. When the app type is 101, it uses
 * the output of LCOpenSDK_Crypter.encryptDeviceInfo instead. For app type 101, success of that
 * call ends the flow. For other types, a valid VerifyEncryptInfo supplies an access token that
 * changeCloudPassword passes to verifyEncryption. devSN and deviceId must be set by
 * dispatchBundleData or dispatchIntentData before setModeParams, because both the encryption and
 * the posted event read them.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import app.contract.ArcModePresenter;
import app.contract.ConfirmView;
import app.devicecontrol.DeviceSecurityCommands;
import app.devicecontrol.EncryptionPasswordModifier;
import app.resources.StringIds;

import provider.AppContext;

import org.greenrobot.eventbus.EventBus;

public class CloudPasswordPresenter<T extends ConfirmView, F extends DeviceSecurityCommands> extends BasePresenter<T> implements ArcModePresenter {


    protected F model;

    String devSN;
    int deviceId;
    private VideoEncryHandler passwordHandler;
    private VideoEncryHandler encryptHandler;
    /**
     * Taken from the app config when the presenter is created; it is used only to resolve message
     * strings in setModeParams.
     */
    Context context = AppContext.appConfig().getAppContext();

    public CloudPasswordPresenter(T view) {
        super(view);
        initModel();
    }

    private void changeCloudPassword(String serial, String newPwd, String accessToken) {
        // The RTSP form is derived from the devSN field, not from the serial argument; for app
        // type 101 it is replaced by the encrypted text below.
        String rtspAuthPassword = StringUtils.getRTSPAuthPassword(newPwd, devSN);
        if (AppContext.appConfig().getAppType() == 101) {
            // The output buffer is sized from the byte count: rounded down to a multiple of
            // 16, plus 16, times 4/3, plus 5. A 10-byte password gives (0+16)*4/3+5 = 26
            // bytes, and a 16-byte one gives 32*4/3+5 = 47.
            byte[] encryptPwd = new byte[(newPwd.getBytes().length/16*16+16)*4/3+5];
            // One-element array used as an out parameter: the crypter writes the number of valid
            // bytes in encryptPwd into realLen[0].
            int realLen[] = {0};
            LCOpenSDK_Crypter.encryptDeviceInfo(newPwd.getBytes(), newPwd.getBytes().length, devSN, AppContext.appConfig().getCryptKey(), encryptPwd, realLen);
            try {
                // Only the first realLen[0] bytes become the string; if the decoding exception
                // were raised, rtspAuthPassword would keep its RTSP value.
                rtspAuthPassword = new String(encryptPwd, 0, realLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Kept in a field; onStart and onCompleted bracket this request with the wait dialog.
        passwordHandler = new VideoEncryHandler(mView) {

            @Override
            public void handleBusinessFinally(Message msg) {
                if (msg != null && msg.what == 1) {
                    Bundle bundle = new Bundle();
                    // The event carries the plain new password, not the encrypted form sent to the
                    // device, and deviceId as a string.
                    bundle.putString("Pwd", newPwd);
                    bundle.putString("devSN", devSN);
                    bundle.putString("deviceId", String.valueOf(deviceId));
                    EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    mView.get().dismissConfirm();
                } else {

                    mView.get().showToastInfo(StringIds.emap_save_failed);
                }
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }
            @Override
            protected void onCompleted() {
                mView.get().hideProgressDialog();
            }
        };

        // serial is sent as given, while the encryption above was keyed on devSN.
        model.verifyEncryption(serial, rtspAuthPassword, accessToken, passwordHandler);
    }

    private void initModel() {
        model = (F) new EncryptionPasswordModifier();
    }

    @Override
    public void dispatchBundleData(Bundle bundleData) {
        super.dispatchBundleData(bundleData);
        if(bundleData != null){
            devSN = bundleData.getString("devSN");
            // getInt returns 0 when the key is absent.
            deviceId= bundleData.getInt("deviceId");

        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            // The intent must carry extras, because getExtras() is dereferenced without a check.
            devSN = intent.getExtras().getString("devSN");
            deviceId= intent.getExtras().getInt("deviceId");
        }
    }

    @Override
    public void setModeParams(final String oldPwdStr,final String newPwd) {

        String oldPwd = StringUtils.getRTSPAuthPassword(oldPwdStr, devSN);
        String newPwdStr = StringUtils.getRTSPAuthPassword(newPwd, devSN);
        if (AppContext.appConfig().getAppType() == 101) {
            // Uses the same buffer sizing and out-parameter pattern as changeCloudPassword, here
            // applied to the old password.
            byte[] encryptOldPwd = new byte[(oldPwdStr.getBytes().length/16*16+16)*4/3+5];
            int realLen[] = {0};
            LCOpenSDK_Crypter.encryptDeviceInfo(oldPwdStr.getBytes(), oldPwdStr.getBytes().length, devSN, AppContext.appConfig().getCryptKey(), encryptOldPwd, realLen);
            try {
                oldPwd = new String(encryptOldPwd, 0, realLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            byte[] encryptNewPwd = new byte[(newPwd.getBytes().length/16*16+16)*4/3+5];
             // A fresh zeroed array, so realLen[0] holds only the new password's encrypted length.
             realLen = new int[] {0};
            LCOpenSDK_Crypter.encryptDeviceInfo(newPwd.getBytes(), newPwd.getBytes().length, devSN, AppContext.appConfig().getCryptKey(), encryptNewPwd, realLen);
            try {
                newPwdStr = new String(encryptNewPwd, 0, realLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        final String finalNewPwdStr = newPwdStr;
        encryptHandler = new VideoEncryHandler(mView) {

            // Left empty so the dialog stays up while the token step continues into
            // changeCloudPassword; every end branch below hides it itself.
            @Override
            protected void onCompleted() {

            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }

            @Override
            protected void handleBusinessFinally(Message msg) {

                // Replies that arrive after the view became inactive are dropped, and the dialog
                // is left as it is.
                if (!mView.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {

                    // For app type 101 the setup call alone completes the change, so no token step
                    // follows.
                    if (AppContext.appConfig().getAppType() == 101) {
                        mView.get().hideProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("Pwd", newPwd);
                        bundle.putString("devSN", devSN);
                        bundle.putString("deviceId", String.valueOf(deviceId));
                        EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                        mView.get().dismissConfirm();
                        return;
                    }

                    // Other app types expect a VerifyEncryptInfo. A valid one passes its token and
                    // the plain new password to changeCloudPassword, which encrypts the password
                    // again and shows the dialog through its own handler.
                    VerifyEncryptInfo verifyEncryptInfo = (VerifyEncryptInfo) msg.obj;
                    if (verifyEncryptInfo.isValid()){
                        String accessToken = verifyEncryptInfo.getAccessToken();
                        callChangeCloudPassword(CloudPasswordPresenter.this, devSN, newPwd, accessToken);
                        return;
                    }
                    mView.get().hideProgressDialog();
                    mView.get().showConfirmMessage(context.getString(StringIds.common_msg_pwd_modify_pwd_error));
                    return;
                }
                mView.get().hideProgressDialog();
                Object obj = msg.obj;
                // Only a BusinessException produces a message. Code OP1009 maps to the
                // password-error text, and any other code maps to UniBusinessErrorTip's text.
                // Other failure objects just close the dialog.
                if ((obj instanceof BusinessException)){
                    BusinessException e = (BusinessException) msg.obj;
                    if (e != null && "OP1009".equals(e.errorCodeString)) {
                        mView.get().showConfirmMessage(context.getString(StringIds.common_msg_pwd_modify_pwd_error));
                    } else {
                        mView.get().showConfirmMessage(UniBusinessErrorTip.getErrorTip(e,
                                mView.get().getContextInfo()));
                    }
                }
            }
        };
        model.setupEncryption(devSN ,oldPwd, finalNewPwdStr,encryptHandler);
    }

    /**
     * Static bridge into the private changeCloudPassword, called from the setModeParams handler.
     */
    static void callChangeCloudPassword(CloudPasswordPresenter presenter, String serial, String newPwd, String accessToken) {
        presenter.changeCloudPassword(serial, newPwd, accessToken);
    }
}
