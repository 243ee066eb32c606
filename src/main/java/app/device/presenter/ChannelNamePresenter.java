/*
 * Reads and saves a channel's display name. dispatchIntentData must run first: it stores the
 * device and channel number from the intent and fills the name field from local storage. applyMode
 * then sends the name in the view through one of two model calls, chosen by device id. On success
 * it posts a channel-name change event carrying the device, its id, the channel number and the new
 * name. Both the lookup and the save split devices at an id of 1000000.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.contract.ModePresenter;
import app.contract.NameEditView;
import provider.AppContext;
import app.devicecontrol.ChannelNameSettingsImpl;
import app.devicecontrol.EncryptionPasswordApi;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class ChannelNamePresenter<T extends NameEditView, F extends EncryptionPasswordApi>
        extends BasePresenter<T>
        implements ModePresenter {
    /**
     * 通道名称设置实现
     */
    private F model;

    /**
     * 保存回调
     */
    LCBusinessHandler handler;

    /**
     * 设备对象
     */
    private Device device;

    /**
     * 通道号
     */
    private int channelNum;

    /**
     * Context given to the save handler.
     */
    private Context context;

    /**
     * Instantiates a new Channel name presenter.
     *
     * @param t       the t
     * @param context the context
     */
    public ChannelNamePresenter(T t, Context context) {
        super(t);
        this.context = context;
        // Every instance gets a ChannelNameSettingsImpl, cast to F.
        model = (F) new ChannelNameSettingsImpl();
    }

    /**
     * 展示通道名称
     */
    private void showChannelName() {
        // Ids of 1000000 and above look up the channel in the per-user ChannelDao by the device's
        // ip field and channel number; lower ids use ChannelManager by device id. If no channel is
        // found, the field keeps its current text.
        if (device.getId() >= 1000000) {
            ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppProvider().getAppContext(), AppContext.getUserProvider().getUsername(3));
            ChannelEntity channel = channelDao.getChannelBySNAndNum(device.getIp(), channelNum);
            if (channel != null) {
                mView.get().setName(channel.getName());
            }
        } else {
            // 设备通道名称
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(),channelNum);
            if (channel != null) {
                mView.get().setName(channel.getName());
            }
        }
    }

    @Override
    public void applyMode() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // The handler field is replaced on each save, so it only ever holds the latest save's
        // handler.
        handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {


                mView.get().hideProgressDialog();

                // Code 1 carries a boolean success flag; any other code shows the error tip that
                // UniBusinessErrorTip maps from arg1.
                if (msg != null && msg.what == 1) {
                    boolean isSuccess = (boolean) msg.obj;
                    if (isSuccess) {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_success);
                        // 修改设备频道名称事件触发
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", device);
                        bundle.putString("deviceId", String.valueOf(device.getId()));
                        bundle.putInt("channelNum", channelNum);
                        // The name is read from the view again when the reply arrives, so the
                        // event carries whatever the field holds then, which can differ from the
                        // value sent if it was edited in between.
                        bundle.putString("channelName", mView.get().getName());
                        // Listeners match on this action string, so it must stay as it is.
                        DeviceManagerCommonEvent commonEvent = new DeviceManagerCommonEvent("mofify_channel_name_action", bundle);
                        commonEvent.notifyEvent();
                        mView.get().showSaved();
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed);
                    }
                } else if (msg != null) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };

        // Same id split as showChannelName: high ids send the device's ip field to
        // verifyEncryptionPassword, lower ids send the numeric id as text to
        // setEncryptionPasswordAsync; for example, id 42 and channel 0 send "42" and "0".
        if (device.getId() >= 1000000) {
            model.verifyEncryptionPassword(device.getIp(), String.valueOf(channelNum), mView.get().getName(), handler);
        } else {
            model.setEncryptionPasswordAsync(String.valueOf(device.getId()), String.valueOf(channelNum), mView.get().getName(), handler);
        }
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data != null) {
            device = (Device) data.getSerializableExtra("device");
            // A missing channelNum becomes -1, and that value is then used for both the lookup and
            // the save.
            channelNum = data.getIntExtra("channelNum", -1);

            // 展示通道名称
            showChannelName();
        }
    }
}
