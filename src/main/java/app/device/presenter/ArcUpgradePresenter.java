/*
 * Drives the upgrade screen for a part attached to a device. It reads the device, the part and the
 * part's status from the screen's Bundle, asks the cloud service whether the part can be upgraded
 * and how far an upgrade has got, and starts the upgrade. Each request is a BaseRxOnSubscribe task
 * handed to RxThread, and its result comes back as a Message to a handler that updates the view; a
 * what of 1 means success. startUpgrade checks battery and power before it calls upgradeDevice.
 * dispatchBundleData must run first, because every request is skipped while device is null and
 * each request reads the serial numbers from device and partEntity.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;
import app.contract.ArcUpgradeView;
import app.devicecontrol.ArcDeviceQueryImpl;
import app.resources.StringIds;

public class ArcUpgradePresenter<T extends ArcUpgradeView> extends BasePresenter<T> {
    /**
     * Battery status of the part, read only by the low-battery check in startUpgrade; while it is
     * null that check is skipped.
     */
    private ArcPartInfo partInfo;
    /**
     * Queries the device's power information for startUpgrade.
     */
    private ArcDeviceQueryImpl requester = new ArcDeviceQueryImpl();
    private DeviceEntity device;
    private AlarmPartEntity partEntity;
    private Context context;

    public ArcUpgradePresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        super.dispatchBundleData(extras);
        if (extras != null) {
            // The keys must match those the caller put in the Bundle. A missing key leaves the
            // field null, and a null device turns every request into a no-op.
            this.device = (DeviceEntity) extras.getSerializable("device");
            this.partEntity = (AlarmPartEntity) extras.getSerializable("device_part");
            this.partInfo = (ArcPartInfo) extras.getSerializable("ArcPartInfo");
        }
    }

    public void upgradeDevice(final String apFtpDownloadUrl) {
        // Hides the dialog. On what 1 it passes the Boolean returned by executeApUpgrade to
        // setUpgradeChecking; any other message shows the upgrade-failed toast.
        final DHBaseHandler addApHander = new DHBaseHandler(this.mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    boolean isSuccess = (boolean) msg.obj;
                    mView.get().setUpgradeChecking(isSuccess);
                } else {
                    mView.get().showToastInfo(StringIds.device_settings_cloud_upgrade_faild, 0);
                }
            }
        };

        if (null != this.device) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(addApHander) {
                @Override
                public void doTask() throws BusinessException {
                    // Sends the device serial, the part serial and the download URL. The boolean
                    // result becomes msg.obj for the handler above.
                    boolean addApInfo = AppContext.getCloudServiceApi().executeApUpgrade(device.getSN(), partEntity.getSn(), apFtpDownloadUrl, 30000);
                    addApHander.obtainMessage(1, addApInfo).sendToTarget();
                }
            };
            new RxThread().createThread(task);
        }
    }

    public void loadUpgradeInfo() {
        if (null != this.device) {
            // The dialog cannot be cancelled, and the handler hides it on either outcome.
            this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            final DHBaseHandler getAddApHandler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (1 == msg.what) {
                        Bundle data = msg.getData();
                        if (null != data) {
                            // getParcelable returns null for a key that was never put, so
                            // statusInfo is null whenever the part cannot be upgraded, and
                            // showUpgradeStatus must accept that.
                            ArcPartUpgrade addApInfo = data.getParcelable("addApInfo");
                            UpgradeStatusInfo statusInfo = data.getParcelable("apUpgradeProgress");
                            mView.get().showUpgradeStatus(addApInfo, statusInfo);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(getAddApHandler) {
                @Override
                public void doTask() throws BusinessException {
                    ArcPartUpgrade addApInfo = AppContext.getCloudServiceApi().getArcPartUpgrade(device.getSN(), partEntity.getSn(), 15000);
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();
                    // The progress is only fetched when an upgrade is available
                    if (null != addApInfo && addApInfo.isCanBeUpgrade()) {
                        UpgradeStatusInfo statusInfo = AppContext.getCloudServiceApi().getApUpgradeProgress(device.getSN(), partEntity.getSn(), 15000);
                        data.putParcelable("addApInfo", addApInfo);
                        data.putParcelable("apUpgradeProgress", statusInfo);
                    } else {
                        data.putParcelable("addApInfo", addApInfo);
                    }
                    msg.setData(data);
                    // Set to 1 even when addApInfo is null, so a null result goes to
                    // showUpgradeStatus rather than to the failure toast.
                    msg.what = 1;
                    getAddApHandler.sendMessage(msg);
                }
            };
            final RxThread thread = new RxThread();
            thread.createThread(task);
        }
    }


    public void loadUpgradeProgress() {
        final DHBaseHandler queryHandler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    UpgradeStatusInfo statusInfo = (UpgradeStatusInfo) msg.obj;
                    mView.get().showUpgradeResult(statusInfo);
                } else {
                    LogUtil.d("ArcPartUpgradeActivity", "getApUpgradeProgress error is enter");
                    // A failed query still calls showUpgradeResult, with null, so the view handles
                    // both a result and its absence.
                    mView.get().showUpgradeResult(null);
                }
            }
        };

        if (null != this.device) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryHandler) {
                @Override
                public void doTask() throws BusinessException {
                    UpgradeStatusInfo addApInfo = AppContext.getCloudServiceApi().getApUpgradeProgress(device.getSN(), partEntity.getSn(), 30000);
                    queryHandler.obtainMessage(1, addApInfo).sendToTarget();
                }
            };
            final RxThread thread = new RxThread();
            thread.createThread(task);
        }

    }

    /**
     * Serial of the part, or an empty string until dispatchBundleData has supplied a part.
     */
    public String getSn2() {
        if (null != partEntity) {
            return partEntity.getSn();
        }
        return "";
    }

    public void startUpgrade(final String apFtpDownloadUrl) {
        if (null != this.device) {
            // For example, a battery of 20 stops here with the low-power message, while 21 goes on
            // to the device query; without partInfo the check is skipped.
            if (null != this.partInfo && this.partInfo.getBatteryPercent() <= 20) {
                this.mView.get().showUpgradeProgress(StringIds.arc_low_power_notallow_upgrade);
                return;
            }
            this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            // The request is built from the device's serial, user name and password.
            final ArcDeviceReq req = new ArcDeviceReq(device.getSN(), device.getUserName(), device.getPassWord());
            final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        ArcDeviceInfo arcDeviceInfo = (ArcDeviceInfo) msg.obj;
                        // Upgrading is refused while the main power is disconnected
                        if (arcDeviceInfo != null && arcDeviceInfo.getPowerType() == 1) {
                            mView.get().showUpgradeProgress(StringIds.arc_main_poewer_disconnect);
                        } else {
                            // Reached only when the device query succeeded and the power type is
                            // not 1; a null device info also passes.
                            ArcUpgradePresenter.this.upgradeDevice(apFtpDownloadUrl);
                        }
                    } else {
                        mView.get().showUpgradeProgress(StringIds.arc_upgrade_error);
                    }
                }
            };
            // The result arrives at the handler above, and upgradeDevice is not called if the
            // query fails.
            this.requester.getArcDeviceInfo(req, handler);
        }
    }
}
