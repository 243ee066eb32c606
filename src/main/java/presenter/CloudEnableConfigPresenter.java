package presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelListAbilityStatusTask;
import com.cloud.buss.task.GetSingeDeviceAlarmConfigsWithBackTask;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BusinessRunnable;

import java.util.HashMap;

import app.message.MessageManager;
import app.message.contract.ActionView;
import app.message.contract.SelectionPresenter;
import provider.AppContext;

/**
 * The cloud push switches of a cloud camera, as its settings' subscribe row opens them (extras "uid"
 * serial, "channelNum", "name"): motion detection and smart motion detection. Motion detection is the
 * camera's alarm subscription, its motion switch on the cloud, read and switched as the device push
 * list and the defence settings do (channel 0, "mobileDetect" on a camera with that ability, else
 * "motionDetect"); smart motion detection is turned with the cloud service's alarm switch call. A
 * row shows its state, or its error when the cloud refused.
 */
public class CloudEnableConfigPresenter<T extends ActionView> extends BasePresenter<T> implements SelectionPresenter {
    /** The alarm types the cloud switches: motion detection, smart motion detection. */
    private static final int MOTION = 0;
    private static final int SMD = 1;

    private final Context context;
    private String deviceId;
    private String channelId;
    private String motion = "motionDetect";

    public CloudEnableConfigPresenter(Context context, T view) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        deviceId = intent.getStringExtra("uid");
        channelId = String.valueOf(intent.getIntExtra("channelNum", -1));
        String name = intent.getStringExtra("name");
        mView.get().showText(name == null ? "" : name);
        mView.get().showStop();
        mView.get().showStart();
        final String user = AppContext.getUserProvider().getUsername(3);
        DeviceEntity device = DeviceDao.getInstance(context, user).getDeviceBySN(deviceId);
        if (device != null && device.getAbility() != null && device.getAbility().contains("MobileDetect")) {
            motion = "mobileDetect";
        }
        new GetSingeDeviceAlarmConfigsWithBackTask(context, user, deviceId, new GetSingeDeviceAlarmConfigsWithBackTask.Callback() {
            @Override
            public void result(boolean read) {
                ChannelEntity channel = ChannelDao.getInstance(context, user).getChannelBySNAndNum(deviceId, 0);
                if (mView.get() != null) {
                    mView.get().showToggle(channel != null && channel.getAlarmTypeString() != null
                            && channel.getAlarmTypeString().contains(motion), !read);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Turns the motion detection push on or off. */
    @Override
    public void setEditMode(final boolean on) {
        HashMap<String, Boolean> state = new HashMap<>();
        state.put(motion, on);
        HashMap<Integer, HashMap<String, Boolean>> channels = new HashMap<>();
        channels.put(0, state);
        DeviceAbilityTaskServer.instance().setChannelListAblityStatus(new SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener() {
            @Override
            public void setChannelAbilityStatusResult(int result, String sn, HashMap<Integer, HashMap<String, Boolean>> map) {
                if (mView.get() != null) {
                    mView.get().showToggle(on, result != 20000);
                }
            }
        }, deviceId, channels);
    }

    /** Turns the smart motion detection push on or off. */
    @Override
    public void setSelectAll(boolean on) {
        turn(SMD, on);
    }

    private void turn(final int type, final boolean on) {
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                boolean ok = msg.what == 1 && Boolean.TRUE.equals(msg.obj);
                if (type == MOTION) {
                    mView.get().showToggle(on, !ok);
                } else {
                    mView.get().showState(on, !ok);
                }
            }
        };
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ok = AppContext.getCloudServiceApi().setDeviceAlarmSwitch(deviceId, channelId, String.valueOf(type),
                        on ? 1 : 0, MessageManager.REQUEST_TIMEOUT);
                handler.obtainMessage(1, ok).sendToTarget();
            }
        };
    }
}
