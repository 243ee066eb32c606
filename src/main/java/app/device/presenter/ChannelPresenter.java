/*
 * Loads the channels of the device passed in an intent and hands them to the view, optionally
 * narrowed to channels that have the "CCR" ability. dispatchIntentData must run first, since it
 * sets device and showMode and then triggers loadChannels.
 */
package app.device.presenter;

import android.content.Intent;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ChannelListView3;
import app.contract.DeviceHolderPresenter;
import app.devicecontrol.ChannelQuery;
import app.devicecontrol.ChannelQueryImpl;

/**
 * @desc 设备下通道获取
 */
public class ChannelPresenter <T extends ChannelListView3, F extends ChannelQuery> extends BasePresenter<T> implements DeviceHolderPresenter {
    private F channelQuery;
    /**
     * Private and never assigned in this class, so it stays 0; loadChannels compares showMode
     * against it.
     */
    private static int modeAll;
    private Device device;
    private int showMode;//显示模式(显示过滤)

    public ChannelPresenter(T view) {
        super(view);
        channelQuery = (F) new ChannelQueryImpl();
    }

    /**
     * 获取通道列表
     */
    public void loadChannels() {
        List<Channel> localChannels = new ArrayList<Channel>();
        // An id of -1 skips the query, so the view receives an empty list.
        if (device.getId() != -1) {
            //查询通道
            localChannels = channelQuery.getChannels(device.getId());
        }

        // showMode is -1 when the intent lacks it, so -1 against 0 shows every channel unfiltered;
        // only a showMode of 0 applies the CCR filter.
        if(showMode == modeAll) {
            //按CCR能力过滤通道
            List<Channel> ccrChannelList = new ArrayList<Channel>();
            for (Channel channel : localChannels) {
                if (channel.getChannelEntity().hasAbility("CCR")) {
                    ccrChannelList.add(channel);
                }
            }
            mView.get().showChannels(ccrChannelList);
        } else {
            mView.get().showChannels(localChannels);
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data != null) {
            device = (Device)data.getSerializableExtra("device");
            showMode = data.getIntExtra("showMode",-1);
            loadChannels();
        }
    }
}
