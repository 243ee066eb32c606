/*
 * Runs a two-request flow that changes a device's cloud password for the account passed in with
 * the device. The dispatch methods fill deviceSn, deviceId and accountInfo, and nothing is
 * requested while accountInfo is null. refreshList sends the account through loginUniAccount and
 * reports errors 2026 and 2027 to the view. updateItem stores the valid code in the account, sends
 * it through logoutUniAccount, and on success passes the returned token to modifyPassword, which
 * derives the auth password and sends updateEncryptedPassword. Each reply comes back to a
 * VideoEncryHandler subclass built per call, which updates the view.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import app.contract.MessageView2;
import app.contract.RefreshPresenter3;
import app.devicecontrol.UniAccountService;
import app.devicecontrol.UniAccountServiceImpl;
import app.resources.StringIds;
import provider.AppContext;

import org.greenrobot.eventbus.EventBus;

public class PasswordPresenter<T extends MessageView2, F extends UniAccountService> extends BasePresenter<T> implements RefreshPresenter3 {

    /**
     * Read from the "ACCOUNT_INFO" extra or bundle entry; refreshList and updateItem send nothing
     * while it is null, so their error branches can read its account type.
     */
    protected UniAccountUniversalInfo accountInfo;

    protected F model;

    private String deviceSn;

    private int deviceId;

    private VideoEncryHandler<T> validCodeHandler;

    private VideoEncryHandler<T> commitHandler;

    private VideoEncryHandler modifyHandler;

    public PasswordPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Last step of updateItem, called from commitHandler with the token from the code check; its
     * success path posts the new password to the app and refreshes the view.
     */
    private void modifyPassword(String sn, String password, String strToken) {

        // Default auth password, kept unless mode 101 replaces it below.
        String sAuthPwd = StringUtils.getRTSPAuthPassword(password, sn);
        // mode 101: the RTSP auth password is encrypted by the SDK
        if (AppContext.getAppSettings().getEncryptType() == 101)
        {
            // Sized for the password rounded up to a whole 16-byte block plus one more block,
            // grown by 4/3 for encoding, plus 5 spare. For a 10-byte password: (0*16+16)*4/3+5 =
            // 26 bytes. For 16 bytes: (16+16)*4/3+5 = 47 bytes.
            byte[] pwdOut = new byte[((password.getBytes().length / 16) * 16 + 16) * 4 / 3 + 5];//编码后的字符数组
            // One-element array the SDK fills with the output length; only the first Ivalue[0]
            // bytes of pwdOut become the string.
            int[] Ivalue = new int[1];
            LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(), password.getBytes().length, sn, AppContext.getAppSettings().getDecryptKey(), pwdOut, Ivalue);
            try {
                sAuthPwd = new String(pwdOut, 0, Ivalue[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        LogUtil.d("lyw", "handleModifyPassword sn:" + sn);
        modifyHandler = new VideoEncryHandler<T>(mView) {

            @Override
            public void handleBusinessFinally(Message msg) {
                // A null message or any what other than 1 counts as failure: what 2 with arg1 2027
                // shows the empty state, anything else the save-failed toast.
                if (msg == null || msg.what != 1) {
                    mView.get().hideProgressDialog();
                    if (msg != null && msg.what == 2 && msg.arg1 == 2027) {
                        mView.get().showMessageEmpty();
                    } else {
                        mView.get().showToastInfo(StringIds.emap_save_failed);
                    }
                } else {
                    mView.get().hideProgressDialog();
                    // The event carries the password as typed, not sAuthPwd, along with the SN and
                    // the device id as a string, on the default EventBus.
                    Bundle bundle = new Bundle();
                    bundle.putString("Pwd", password);
                    bundle.putString("devSN", sn);
                    bundle.putString("deviceId", String.valueOf(deviceId));
                    EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    mView.get().refreshMessages();
                }
            }

            @Override
            protected void onCompleted() {
                // Uses cancelProgressDialog where the other two handlers use hideProgressDialog.
                mView.get().cancelProgressDialog();
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }
        };
        model.updateEncryptedPassword(sn, sAuthPwd, strToken, modifyHandler);
    }

    private void initModel() {
        // Called from the constructor, so model is set before any request; the cast is unchecked,
        // so F must be a type UniAccountServiceImpl fits.
        this.model = (F) new UniAccountServiceImpl();
    }

    @Override
    public void refreshList() {
        validCodeHandler = new VideoEncryHandler<T>(mView) {
            @Override
            protected void handleBusinessFinally(Message msg) {
                // Drops the reply when the view is no longer active, so no view call is made after
                // it has gone.
                if (!mView.get().isViewActive()) {
                    return;
                }
                // A what of 1 only hides the message loading; a failure whose obj is not a
                // BusinessException gets no message from this method.
                if (msg.what == 1) {
                    mView.get().hideMessageLoading();
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException error = (BusinessException) msg.obj;
                    switch (error.errorCode) {
                        case 2026:
                            // Phone accounts get the "GetValidCodeToPhone" tip; every other
                            // account type gets the email one.
                            mView.get().showMessageTip((accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            break;
                        case 2027:
                            mView.get().showMessageEmpty();
                            break;
                        default:
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(error, mView.get().getContextInfo()));
                            break;
                    }
                }
            }

            @Override
            protected void onCompleted() {
                mView.get().hideProgressDialog();
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }
        };
        // Without account info the handler is built but never used, and no dialog appears.
        if (accountInfo != null) {
            model.loginUniAccount(accountInfo, validCodeHandler);
        }
    }

    @Override
    public void updateItem(String validCode, String password) {

        commitHandler = new VideoEncryHandler<T>(mView) {
            @Override
            protected void handleBusinessFinally(Message msg) {
                if (!mView.get().isViewActive()) {
                    return;
                }
                LogUtil.d("lyw", "checkValidCodeAndCommitPasssWord handleBusinessFinally msg:" + msg.what);
                if (msg.what == 1) {
                    // On success obj holds the token; it goes to showMessageError and then, with
                    // the stored deviceSn and this call's password, into modifyPassword. The
                    // dialog stays up because this branch does not hide it and onCompleted is
                    // empty.
                    String strToken = (String) msg.obj;
                    mView.get().showMessageError(strToken);
                    modifyPassword(deviceSn, password, strToken);
                } else {
                    mView.get().hideProgressDialog();
                    if (msg.obj instanceof BusinessException) {
                        BusinessException error = (BusinessException) msg.obj;
                        int errorCode = error.errorCode;
                        // Only these six codes give feedback; any other failure just closes the
                        // dialog. 2026 shows both the toast and the tip, 2027 the empty state, the
                        // rest a toast.
                        if (errorCode == 23020 || errorCode == 23021 || errorCode == 23022 || errorCode == 2025
                                || errorCode == 2026 || errorCode == 2027) {
                            if (errorCode == 2026) {
                                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(error, mView.get().getContextInfo()));
                                mView.get().showMessageTip((accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            } else if (errorCode == 2027) {
                                mView.get().showMessageEmpty();
                            } else {
                                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(error, mView.get().getContextInfo()));
                            }
                        }
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            }
        };
        if (accountInfo != null) {
            // The code is written into the account object that logoutUniAccount receives.
            accountInfo.setValideCode(validCode);
            model.logoutUniAccount(accountInfo, commitHandler);
        }
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            deviceSn = data.getString("devSN");
            deviceId = data.getInt("deviceId");
            accountInfo = (UniAccountUniversalInfo) data.getSerializable("ACCOUNT_INFO");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Overwrites all three fields; missing extras become null, or 0 for the id. Whichever
            // dispatch method runs last wins.
            deviceSn = intent.getStringExtra("devSN");
            deviceId = intent.getIntExtra("deviceId", 0);
            accountInfo = (UniAccountUniversalInfo) intent.getSerializableExtra("ACCOUNT_INFO");
        }
    }
}
