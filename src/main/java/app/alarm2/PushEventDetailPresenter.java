/*
 * Shows the detail of one push event. dispatchIntentData reads a PushMsgHolder from the intent,
 * and bindEventDetail resolves its device and channel, shows the name and time, and parses the
 * event's JSON detail for a temperature reading and two remote paths. When the device is known, it
 * starts a VisSceneDownloadTask for the scene image and an ObjectDownloadTask for the object file,
 * each on a new cached thread pool, and their callbacks switch the view to success or failure
 * states. refreshDevices and release restart those downloads with the stored fields, so they rely
 * on bindEventDetail having run first.
 */
package app.alarm2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.download.ObjectDownloadTask;
import app.download.VisSceneDownloadTask;
import app.message.contract.DevicePresenter;
import app.message.contract.SaveResultView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.db.PushMsgHolder;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventDetailPresenter<T extends SaveResultView> extends BasePresenter<T> implements
        DevicePresenter, VisSceneDownloadTask.Callback, ObjectDownloadTask.Callback {

    private Context context;

    /**
     * Set from the intent; refreshDevices and release read its device id again.
     */
    private PushMsgHolder pushMsgHolder;

    /**
     * Null when no cloud device matches the holder's UID, and then bindEventDetail starts no
     * downloads.
     */
    private Device device;

    private String eventTime;

    /**
     * Paths from the event JSON; they stay "" when the key is absent, and the literal text "null"
     * counts as empty too.
     */
    private String visSceneImagePath = "";
    private String objPath = "";

    public PushEventDetailPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Retries the object download using the stored path and time; the view shows count state 1
     * until onObjectDownloaded sets 0 or 2.
     */
    @Override
    public void refreshDevices() {
        mView.get().showCount(1);
        new ObjectDownloadTask(device, pushMsgHolder.getmDeviceId(), objPath, eventTime, this).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public String resolveDeviceName(String oeItem) {
        // Type 4 devices carry the fields in a different order
        if (getDevice() != null && getDevice().getType() == 4) {
            // Needs at least seven "::" fields; for "a::b::c::d::e::f::g" the result is the
            // holder's device name followed by "::d::0::b::g".
            String[] infoPanes = oeItem.split("::");
            return pushMsgHolder.getmStrDevName() + "::" + infoPanes[3] + "::0::" + infoPanes[1] + "::" + infoPanes[6];
        }
        return oeItem;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    private void bindEventDetail(PushMsgHolder devholder) {
        String deviceName = devholder.getmStrDevName();

        // The channel name is looked up only when a device is found, so an unknown device shows as
        // "name-".
        Device cloudDevice = DeviceManager.instance().getDeviceByUID(devholder.getmStrUID());
        device = cloudDevice;
        String channelName = "";
        if (cloudDevice != null) {
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), devholder.getmRealChannelNum());
            if (channel != null) {
                channelName = channel.getName();
            }
        }

        eventTime = devholder.getmStrDateTime();

        mView.get().showMessage(deviceName + "-" + channelName, eventTime);

        LogHelper.d("blue", "eventDetail = " + devholder.getmEventDetail(), null);
        if (!TextUtils.isEmpty(devholder.getmEventDetail())) {
            try {
                JSONObject object = new JSONObject(devholder.getmEventDetail());
                if (object.has("VisSceneImagePath")) {
                    visSceneImagePath = object.getString("VisSceneImagePath");
                }

                if (object.has("ObjPath")) {
                    objPath = object.getString("ObjPath");
                }

                // Defaults used when a key is absent: a value of 0, temperature type 0 and unit 0.
                double tempValue = 0;
                int tempType = 0;

                if (object.has("HighTemp")) {
                    tempValue = object.getDouble("HighTemp");
                }

                if (object.has("TempType")) {
                    tempType = object.getInt("TempType");
                }

                int unitType = 0;
                if (object.has("TempUnit")) {
                    unitType = object.getInt("TempUnit");
                }

                // Unit 0 adds ℃, 1 adds ℉, 2 adds K, and any other unit adds no suffix; HighTemp
                // 36.5 with unit 0 gives "36.5℃", using the default locale's decimal separator.
                String temp = String.format("%.1f", tempValue) + (unitType == 0 ? "\u2103" : unitType == 1 ? "\u2109" : unitType == 2 ? "K" : "");

                // When neither HighTemp nor TempUnit is present the text is empty, yet the
                // temperature type is still passed on.
                temp = object.has("HighTemp") || object.has("TempUnit") ? temp : "";

                mView.get().showProgress(temp, tempType);

                // The download tasks need the resolved Device, so without one the tip and count
                // states are left unset.
                if (device != null) {
                    if (!TextUtils.isEmpty(visSceneImagePath) && !"null".equals(visSceneImagePath)) {
                        mView.get().showTip(1);
                        new VisSceneDownloadTask(device, devholder.getmDeviceId(), visSceneImagePath, eventTime, this)
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        mView.get().showTip(2);
                    }
                    if (!TextUtils.isEmpty(objPath) && !"null".equals(objPath)) {
                        mView.get().showCount(1);
                        new ObjectDownloadTask(device, devholder.getmDeviceId(), objPath, eventTime, this).executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        mView.get().showErrorCode(1);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and any fields parsed before the error keep
                // their values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if (intent != null) {
            pushMsgHolder = (PushMsgHolder) intent.getSerializableExtra("msgHolder");
            bindEventDetail(pushMsgHolder);
        }
    }

    /**
     * Success needs result 0 and non-null detail; anything else shows failure with tip 2, the same
     * tip used when there is no path.
     */
    @Override
    public void onVisSceneDownloaded(int result, String detailInfo) {
        if (result == 0 && detailInfo != null) {
            mView.get().showLoginResult(true, detailInfo);
            mView.get().showTip(0);
        } else {
            mView.get().showLoginResult(false, "");
            mView.get().showTip(2);
        }
    }

    /**
     * Success needs result 0 and a non-null path; it sets count state 0, and failure sets state 2.
     */
    @Override
    public void onObjectDownloaded(int result, String path) {
        if (result == 0 && path != null) {
            mView.get().showStatus(true, path);
            mView.get().showCount(0);
        } else {
            mView.get().showStatus(false, "");
            mView.get().showCount(2);
        }
    }

    /**
     * Restarts the scene image download with the stored path and time, showing tip 1 as
     * bindEventDetail does.
     */
    @Override
    public void release() {
        mView.get().showTip(1);
        new VisSceneDownloadTask(device, pushMsgHolder.getmDeviceId(), visSceneImagePath, eventTime, this).executeOnExecutor(Executors.newCachedThreadPool());
    }

}
