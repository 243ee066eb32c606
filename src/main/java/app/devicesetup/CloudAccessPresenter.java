/*
 * Runs the cloud access step of device setup. dispatchBundleData stores the device MAC, and
 * setFlags then starts a CloudAccessTask behind a wait dialog. The task reports back to
 * onCloudAccessResult because this presenter is its listener. Both that callback and the confirm
 * button of the exit dialog in close end the same way: they show or hide the view's progress
 * depending on whether the shared device info is in the cloud flow. play saves the shared device's
 * serial and password through the model.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.cloudaccess.CloudAccessListener;
import app.cloudaccess.CloudAccessTask;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.PlayerPresenter;
import app.ui.ProgressView;

public class CloudAccessPresenter<T extends ProgressView, M extends DeviceSettings> extends BasePresenter<T> implements PlayerPresenter, CloudAccessListener {

    /**
     * Set only by dispatchBundleData, so that call must come before setFlags or the task receives
     * null.
     */
    private String mac;
    private M model;
    private Context context;

    public CloudAccessPresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (M) new DeviceSettings();
    }

    @Override
    public void setFlags(boolean isFront, boolean isEmail) {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        // The user name is always "admin" and the password comes from the shared device info. The
        // server info is read from the model on every call.
        new CloudAccessTask(isFront, isEmail, model.getServerInfo(context), this).execute(mac, "admin", DeviceSettings.getDeviceInfo().getPassword());
    }

    @Override
    public void play() {
        String connectMethod = DeviceSettings.getDeviceInfo().getPassword();
        // Nothing is saved when the device info holds no password.
        if (TextUtils.isEmpty(connectMethod)) {
            return;
        }
        model.saveDevice(DeviceSettings.getDeviceInfo().getDeviceSn(), connectMethod);
    }

    @Override
    public void close() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(R.string.init_device_cloud_exit_tips);
        builder.setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {

            @Override
            public void onClick(CommonAlertDialog dialog, int which) {

                // This is the same branch that ends onCloudAccessResult, so confirming the exit
                // and finishing the task leave the view in the same state.
                if (DeviceSettings.getDeviceInfo().isCloudFlow()) {
                    mView.get().showProgress();
                } else {
                    mView.get().hideProgress();
                }
            }
        });

        builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {

            @Override
            public void onClick(CommonAlertDialog dialog, int which) {

            }
        });
        builder.show();

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            mac = bundle.getString("mac");
            LogHelper.d("blue", "cloud access mac = " + mac, null);

        }
    }

    @Override
    public void onCloudAccessResult(int resultCode) {
        mView.get().hideProgressDialog();
        LogHelper.d("blue", "cloud access resultCode=" + resultCode, null);
        // The success toast is shown whatever resultCode the task returns; the code is only
        // logged.
        mView.get().showToastInfo(context.getResources().getString(R.string.device_init_succeed), 20000);
        if (DeviceSettings.getDeviceInfo().isCloudFlow()) {
            mView.get().showProgress();
        } else {
            mView.get().hideProgress();
        }
    }

}
