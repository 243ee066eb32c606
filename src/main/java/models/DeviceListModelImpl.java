/*
 * Reads the signed-in user's cloud devices and channels from local tables, with no state of its
 * own; each call looks up the DAO for the app context and the user provider's username for 3.
 */
package models;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.LinkedList;
import java.util.List;

import provider.AppContext;

/**
 * Reads the devices and channels from the cloud device tables of the signed-in user.
 */
public class DeviceListModelImpl implements DeviceListModel {

    @Override
    public List<DeviceEntity> getDevices() {
        // The lookup happens on each call, so the result follows whoever is signed in at that
        // moment.
        return DeviceDao.getInstance(AppContext.getAppProvider().getContext(),
                AppContext.getUserProvider().getUsername(3)).getALLDeviceList();
    }

    @Override
    public LinkedList<ChannelEntity> getChannels(String sn) {
        // Copying into a new LinkedList meets the interface's return type, and callers can change
        // the copy without touching the DAO's list.
        return new LinkedList<>(ChannelDao.getInstance(AppContext.getAppProvider().getContext(),
                AppContext.getUserProvider().getUsername(3)).getChannelListBySN(sn));
    }
}
