/*
 * Shows the details of a vehicle alarm push message. dispatchIntentData reads the message from the
 * intent, and showAlarmMessage resolves the device and channel names and parses the event-detail
 * JSON into a plate number, a car type and two image URLs. It then starts a CarCaptureTask with
 * the scene image URL and a DataBaseDownloadTask with the plate image URL. Their results return
 * through onCaptureResult and onDataBaseResult. Each view state is set to 1 while its task runs, 0
 * on success and 2 on failure or when the message has no detail.
 */
package app.alarm2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.download.CarCaptureTask;
import app.download.DataBaseDownloadTask;
import app.message.contract.ChannelView;
import app.message.contract.LoadPresenter;
import com.mm.android.DMSSVDP.R;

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

/**
 * Acts as the listener for both download tasks, so each task reports back to this instance.
 */
public class AlarmDetailPresenter<T extends ChannelView> extends BasePresenter<T> implements LoadPresenter, CarCaptureTask.CarCaptureListener, DataBaseDownloadTask.DataBaseDownloadListener {


    private PushMsgHolder msgHolder;
    private Context context;
    private Device device;
    /**
     * Reset to empty before each parse, so a key missing from the event detail leaves an empty URL
     * instead of one from an earlier message.
     */
    private String sceneImageUrl = "";
    private String plateImageUrl = "";
    /**
     * Copied from the message and passed to both tasks together with the device and its id.
     */
    private String eventTime;


    public AlarmDetailPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void loadFirstPage() {
        // Needs dispatchIntentData to have run first, because the task reuses msgHolder, device
        // and the parsed URLs; onCaptureResult later replaces this state with 0 or 2.
        mView.get().showChannelTip(1);
        // Each call creates a new cached thread pool to run the task.
        new CarCaptureTask(device, msgHolder.getmDeviceId(), sceneImageUrl, eventTime, this).
                executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
             msgHolder = (PushMsgHolder) intent.getSerializableExtra(
                    "msgHolder");
            showAlarmMessage(msgHolder);
        }
    }

    @Override
    public void loadNextPage() {
        // Same contract as loadFirstPage, for the plate-image task; onDataBaseResult replaces this
        // state.
        mView.get().showChannelCount(1);
        new DataBaseDownloadTask(device, msgHolder.getmDeviceId(), plateImageUrl, eventTime, this).
                executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }


    private void showAlarmMessage(PushMsgHolder msgHolder) {
        String devName = msgHolder.getmStrDevName();
         // The lookup may return null; the channel name then stays empty, and neither task is
         // started from here.
         device = DeviceManager.instance().getDeviceByUID(msgHolder.getmStrUID());
        String channelName = "";
        if(device != null) {
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), msgHolder.getmRealChannelNum());
            if(channel != null){
                channelName = channel.getName();
            }
        }
        eventTime = msgHolder.getmStrDateTime();
        // The label joins device and channel names, e.g. "Gate" and "Cam1" give "Gate-Cam1", or
        // "Gate-" when no channel was found.
        mView.get().showChannelMessage(devName + "-" + channelName, eventTime);

        // With an empty detail, both states go straight to 2 and no task is started.
        if (!TextUtils.isEmpty(msgHolder.getmEventDetail())){
            LogHelper.d("blue", "eventDetail = " + msgHolder.getmEventDetail(), null);
            try {
                sceneImageUrl = "";
                plateImageUrl = "";
                String carType = "";
              String plateNumber = "";
                String carTypeName = "";
                JSONObject jsonObject = new JSONObject(msgHolder.getmEventDetail());
                // Plate number, car type and plate image come from the nested "TrafficCar" object,
                // while the scene image is a top-level key.
                if (jsonObject.has("TrafficCar")) {
                    JSONObject trafficCarObj = jsonObject.getJSONObject("TrafficCar");
                    if (trafficCarObj.has("PlateNumber")) {
                        plateNumber = trafficCarObj.getString("PlateNumber");
                    }
                    if (trafficCarObj.has("CarType")) {
                        carType = trafficCarObj.getString("CarType");
                    }
                    if (trafficCarObj.has("PlateImageurl")) {
                        plateImageUrl = trafficCarObj.getString("PlateImageurl");
                    }
                }
                if (jsonObject.has("SceneImageUrl")) {
                    sceneImageUrl = jsonObject.getString("SceneImageUrl");
                }
                // Matching ignores case; any other car type leaves the name empty.
                if (carType.equalsIgnoreCase("TrustCar")) {
                    carTypeName = context.getString(R.string.car_trust);
                } else if (carType.equalsIgnoreCase("SuspiciousCar")) {
                    carTypeName = context.getString(R.string.car_untrust);
                } else if (carType.equalsIgnoreCase("NormalCar")) {
                    carTypeName = context.getString(R.string.car_normal);
                }
                mView.get().showChannelInfo(plateNumber, carTypeName);

                // Tasks start only for a device known locally; without one, neither state is
                // changed after showChannelInfo.
                if (device != null) {
                    mView.get().showChannelTip(1);
                    new CarCaptureTask(device, msgHolder.getmDeviceId(), sceneImageUrl, eventTime, this).
                            executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                    mView.get().showChannelCount(1);
                    new DataBaseDownloadTask(device, msgHolder.getmDeviceId(), plateImageUrl, eventTime, this).
                            executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                }

            } catch (JSONException e) {
                // A malformed detail ends here, after the label was shown but before plate info or
                // tasks.
                e.printStackTrace();
            }
        } else {
            mView.get().showChannelTip(2);
            mView.get().showChannelCount(2);
        }
    }

    @Override
    public void onCaptureResult(int errorCode, String path) {
        // Success needs both a zero code and a non-null path; anything else shows failure with an
        // empty path.
        if (errorCode == 0 && path != null) {
            mView.get().showChannelTip(0);
            mView.get().showChannelSaveResult(true, path);
        } else {
            mView.get().showChannelTip(2);
            mView.get().showChannelSaveResult(false, "");
        }
    }

    @Override
    public void onDataBaseResult(int errorCode, String url) {
        // Same rule as onCaptureResult: zero code and a non-null url are required for success.
        if (errorCode == 0 && url != null) {
            mView.get().showChannelCount(0);
            mView.get().showChannelStatus(true, url);
        } else {
            mView.get().showChannelCount(2);
            mView.get().showChannelStatus(false, "");
        }
    }

}
