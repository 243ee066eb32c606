/*
 * Presenter that sets or changes a device password for a SimpleConfirmView through an
 * EncryptionPasswordUpdaterImpl model. saveChannelConfig picks the path from passwordType.
 * SettingPassword goes to handleSettingPassword, which requests an auth token and, on app types
 * other than 101, continues with handleModifyPassword using the returned token. ModifyPassword and
 * ForgetPassword go straight to handleModifyPassword when a token is given. Success of the final
 * step posts a CommonPlayEvent on EventBus with the serial and id, then hides the confirm view.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper.PasswordType;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.contract.ChannelConfigPresenter;
import app.contract.SimpleConfirmView;
import app.devicecontrol.AuthCommands;
import app.devicecontrol.EncryptionPasswordUpdaterImpl;
import app.resources.StringIds;

import provider.AppContext;

import org.greenrobot.eventbus.EventBus;

public class DevicePasswordPresenter<T extends SimpleConfirmView, F extends AuthCommands> extends BasePresenter<T> implements ChannelConfigPresenter {


    private F model;

    /**
     * Handler fields are replaced on each call.
     */
    VideoEncryHandler settingHandler;
    VideoEncryHandler modifyHandler;

    public DevicePasswordPresenter(T view) {
        super(view);
        initModel();
    }


    private void handleSettingPassword(final int id, final String devSN, final String oldPwd, final String password) {
        settingHandler = new VideoEncryHandler(mView) {
            // Left empty so the dialog stays shown when the flow continues into
            // handleModifyPassword; each end branch below hides it itself.
            @Override
            protected void onCompleted() {

            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }


            @Override
            public void handleBusinessFinally(Message msg) {
                if (msg != null && msg.what == 1) {
                    VerifyEncryptInfo verifyEncryptInfo = (VerifyEncryptInfo) msg.obj;
                    LogUtil.d("dev","handleSettingPassword verifyEncryptInfo:"+verifyEncryptInfo);
                    // For app type 101 the token request already sent the password, so success
                    // ends the flow here.
                    if (AppContext.appConfig().getAppType() == 101) {
                        mView.get().hideProgressDialog();
                        Bundle bundle = new Bundle();
                        // The event's Pwd is oldPwd, both here and in handleModifyPassword, not
                        // the password being set.
                        bundle.putString("Pwd", oldPwd);
                        bundle.putString("devSN", devSN);
                        bundle.putString("deviceId", String.valueOf(id));
                        EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                        mView.get().hideSimpleConfirm();
                    } else {
                        // A null info only hides the dialog, with no message.
                        if (verifyEncryptInfo !=null){
                            String accessToken = verifyEncryptInfo.getAccessToken();
                            if (!TextUtils.isEmpty(accessToken)) {
                                callHandleModifyPassword(DevicePasswordPresenter.this,id,devSN,oldPwd,password,accessToken);
                            }else {
                                mView.get().hideProgressDialog();
                                mView.get().showToastInfo(StringIds.emap_save_failed);
                            }
                        }else {
                            mView.get().hideProgressDialog();
                        }

                    }
                } else {
                    mView.get().hideProgressDialog();
                    // Failure code 2027 reopens the confirm view instead of showing the
                    // save-failed toast; a null msg gets the toast.
                    if (msg != null && msg.arg1 == 2027) {
                        mView.get().showSimpleConfirm();
                    }else {
                        mView.get().showToastInfo(StringIds.emap_save_failed);
                    }
                }
            }
        };

        // App type 101 sends the password with the token request; other types send an empty string
        // and pass the password later in submitAuthCode.
        if (AppContext.appConfig().getAppType() == 101) {
            model.requestAuthToken(devSN, password, settingHandler);
        } else {
            model.requestAuthToken(devSN, "", settingHandler);
        }

    }


    private void handleModifyPassword(final int id, final String devSN, final String oldPwd, final String password, final String accessToken) {

        LogUtil.d("dev","handleModifyPassword:"+devSN);

        modifyHandler = new VideoEncryHandler(mView) {
            @Override
            protected void onCompleted() {

                // This handler hides the dialog on completion, unlike the setting handler.
                mView.get().hideProgressDialog();
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }

            @Override
            public void handleBusinessFinally(Message msg) {

                if (msg != null && msg.what == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Pwd", oldPwd);
                    bundle.putString("devSN", devSN);
                    bundle.putString("deviceId", String.valueOf(id));
                    EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    mView.get().hideSimpleConfirm();

                } else {
                    mView.get().showToastInfo(StringIds.emap_save_failed);
                }
            }

        };

        // submitAuthCode receives the password and the token; oldPwd only goes into the event.
        model.submitAuthCode(devSN,password,accessToken,modifyHandler);
    }

    /**
     * Static bridge into the private handleModifyPassword, called from the setting handler.
     */
    static void callHandleModifyPassword(DevicePasswordPresenter presenter, int id, String devSN, String oldPwd, String password, String accessToken) {
        presenter.handleModifyPassword(id,devSN,oldPwd,password,accessToken);
    }

    private void initModel() {
        model = (F) new EncryptionPasswordUpdaterImpl();
    }

    /**
     * Both dispatch overrides only delegate to BasePresenter and read nothing from the data.
     */
    @Override
    public void dispatchBundleData(Bundle bundleData) {
        super.dispatchBundleData(bundleData);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
    }

    @Override
    public void saveChannelConfig(int id, String devSN, String oldPwd, String password, String passwordType, String mAccessToken) {
        // Types are matched by enum constant name. An unknown type, or ModifyPassword or
        // ForgetPassword with a null or empty token, does nothing.
        if (PasswordType.SettingPassword.name().equals(passwordType)) {
            handleSettingPassword(id, devSN, oldPwd, password);


        } else if (PasswordType.ModifyPassword.name().equals(passwordType) || PasswordType.ForgetPassword.name().equals(passwordType)) {

            if (!TextUtils.isEmpty(mAccessToken)) {
                handleModifyPassword(id, devSN, oldPwd, password, mAccessToken);
            }

        }
    }
}
