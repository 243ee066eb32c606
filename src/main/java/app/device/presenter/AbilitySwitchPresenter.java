/*
 * Drives one on/off switch for head-and-shoulder or human detection on a device channel. When the
 * view's channel index is 1, confirmArc checks whether the channel or the device has either
 * ability. It then moves the view to index 0 or 8, and in the first case queries the current
 * status through the model. The query handler sends each returned ability state through
 * applySwitch into applyAbilityState, which moves the switch only for the two detection names.
 * setArcConfirmed writes a new state to the cloud on a worker thread and moves the switch only
 * after the write succeeds. Both paths read the device and channel from the view, so the view must
 * already hold them.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;

import app.contract.ArcConfirmPresenter;
import app.contract.ChannelSelectView;
import app.devicecontrol.AbilityQueryImpl;
import app.devicecontrol.AbilityQueryService;
import app.resources.StringIds;
import provider.AppContext;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备头肩检测/人体检测能力开关
 */
public class AbilitySwitchPresenter<T extends ChannelSelectView, F extends AbilityQueryService>
        extends BasePresenter<T>
        implements ArcConfirmPresenter {
    /**
     * 能力查询回调
     */
    LCBusinessHandler handler;

    /**
     * 能力查询实现
     */
    private F model = (F) new AbilityQueryImpl();

    /**
     * Context given to every LCBusinessHandler this presenter builds.
     */
    private Context context;

    /**
     * 设备能力开关
     *
     * @param t       view
     * @param context the context
     */
    public AbilitySwitchPresenter(T t, Context context) {
        super(t);
        this.context = context;
    }

    /**
     * Static bridge that lets the anonymous query handler reach the private applyAbilityState on a
     * given instance; it adds no logic of its own.
     */
    static void applySwitch(AbilitySwitchPresenter abilitySwitchPresenter, String mAbilityName, boolean checked) {
        abilitySwitchPresenter.applyAbilityState(mAbilityName, checked);
    }

    /**
     * Replaces the handler field on every call, then asks the model for the status of the given
     * names on the view's device serial and channel number; the reply arrives on that handler.
     */
    private void queryAbilities(List<String> abilityNames) {
        /**
         * 能力查询回调
         */
        handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // Code 1 carries an AbilityStatusInfo; any other code only shows a read-failure
                // toast and leaves the switch as it was.
                switch (msg.what) {
                    case 1:
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        if (null != abilityStatusInfo) {
                            SparseArray<HashMap<String, String>> channelArray = abilityStatusInfo.getChannelArray();
                            if (null != channelArray && channelArray.size() > 0) {
                                for (int i = 0; i < channelArray.size(); i++) {
                                    // Only the entry keyed by the view's own channel number is
                                    // applied, and the loop breaks after it, so entries for other
                                    // channels in the reply are ignored.
                                    if (channelArray.keyAt(i) == mView.get().getChannelEntity().getNum()) {
                                        HashMap<String, String> channelMap = channelArray.valueAt(i);
                                        for (String mAbilityName : channelMap.keySet()) {
                                            // Any value other than "on" in any letter case, null
                                            // included, turns the switch off; for example "ON"
                                            // gives true and "off" gives false.
                                            applySwitch(AbilitySwitchPresenter.this, mAbilityName, "on".equalsIgnoreCase(channelMap.get(mAbilityName)));
                                        }
                                        break;
                                    }
                                }
                            }
                            // Device-level values are applied after the channel ones, so when both
                            // carry a detection name the switch ends on the device value.
                            HashMap<String, String> deviceMap = abilityStatusInfo.getDeviceMap();
                            if (null != deviceMap && !deviceMap.isEmpty()) {
                                for (String mAbilityName : deviceMap.keySet()) {
                                    applySwitch(AbilitySwitchPresenter.this, mAbilityName, "on".equalsIgnoreCase(deviceMap.get(mAbilityName)));
                                }
                            }
                        }
                        break;
                    default:
                        mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                        break;
                }
            }
        };
        // The channel number is sent as a decimal string, so channel 3 becomes "3".
        model.getAbilityStatus(mView.get().getDeviceEntity().getSN(),
                String.valueOf(mView.get().getChannelEntity().getNum()), abilityNames, handler);


    }

    /**
     * Switches the human (or head and shoulder) detection on or off on the cloud, where the query
     * reads it (the device's switch for a single-channel device, else the channel's); the switch
     * follows once the cloud took it.
     */
    @Override
    public void setArcConfirmed(final boolean isConfirmed) {
        final DeviceEntity device = mView.get().getDeviceEntity();
        final ChannelEntity channel = mView.get().getChannelEntity();
        // The name is fixed before the request with the same rule the query uses, so the value
        // written is the one later read back.
        final String abilityName = getAbilityName(channel, device);
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // Hides the progress dialog in both outcomes; only code 1 sets the switch to the requested
        // state, while any other code keeps the old state and shows a save-failure toast.
        LCBusinessHandler saved = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().setSwitchState(isConfirmed);
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(saved) {
            @Override
            public void doTask() throws BusinessException {
                // Runs as a blocking call inside doTask on the RxThread worker; its boolean result
                // becomes message 1 for success or 2 for failure.
                boolean done = AppContext.getCloudServiceApi().setAlarmLinkEnable(device.getSN(),
                        device.getChannelCount() == 1 ? "" : String.valueOf(channel.getNum()), abilityName, isConfirmed, 15000);
                // When getHander returns null no message is sent, so the handler above never runs
                // for this request.
                if (getHander() != null) {
                    getHander().obtainMessage(done ? 1 : 2).sendToTarget();
                }
            }
        });
    }

    /**
     * 有【人体检测】能力时返回人体检测能力名称，否则返回头肩检测能力名称
     *
     * @param channel the channel
     * @param device  the device
     * @return name
     */
    private String getAbilityName(ChannelEntity channel, DeviceEntity device) {
        String abilityName;

        // Head-and-shoulder detection is the default; a "HumanDetect" ability on either the
        // channel or the device switches to human detection, so a device with both abilities uses
        // human detection.
        abilityName = DeviceEntity.AbilitysSwitch.headerDetect.name();

        if (channel.hasAbility("HumanDetect") ||
                device.hasAbility("HumanDetect")) {
            abilityName = DeviceEntity.AbilitysSwitch.humanDetect.name();
        }

        return abilityName;
    }

    private void applyAbilityState(String mAbilityName, boolean checked) {
        // Any other ability name in a reply is ignored, so extra entries cannot move the switch.
        if (DeviceEntity.AbilitysSwitch.headerDetect.name().equals(mAbilityName)
                || DeviceEntity.AbilitysSwitch.humanDetect.name().equals(mAbilityName)) {
            mView.get().setSwitchState(checked);
        }
    }

    /**
     * 判断当前设备是否有功能能力
     *
     * @return 有则返回true，没有返回false
     */
    private boolean hasAbility() {
        ChannelEntity mChannelEntity = mView.get().getChannelEntity();
        // A missing channel counts as no ability, and the device is only read once a channel
        // exists.
        if (null == mChannelEntity) {
            return false;
        }
        DeviceEntity mDevice = mView.get().getDeviceEntity();
        // 通道或设备具备头肩检测/人体检测能力
        return mChannelEntity.hasAbility("HeaderDetect") || mChannelEntity.hasAbility("HumanDetect")
                || mDevice.hasAbility("HeaderDetect") || mDevice.hasAbility("HumanDetect");
    }

    @Override
    public void confirmArc() {
        // Only index 1 is handled; any other index leaves the view and model untouched.
        int channelIndex = mView.get().getChannelIndex();

        switch (channelIndex) {
            case 1:

                List<String> abilityNames = new ArrayList();

                // 判断是否有头肩检测/人体检测能力
                if (hasAbility()) {
                    // With the ability, index 0 is set and one name is queued; without it, index 8
                    // is set and the list stays empty, so the size check below skips the query.
                    mView.get().setChannelIndex(0);

                    String abilityName = getAbilityName(mView.get().getChannelEntity(), mView.get().getDeviceEntity());

                    abilityNames.add(abilityName);
                } else {
                    mView.get().setChannelIndex(8);
                }

                // 查询设备能力
                if (abilityNames.size() > 0) {
                    queryAbilities(abilityNames);
                }

                break;
        }
    }
}
