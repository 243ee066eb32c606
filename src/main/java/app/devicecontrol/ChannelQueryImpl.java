/*
 * Lists a device's channels from the cloud DAOs or from the local ChannelManager, choosing by id
 * range.
 */
package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.ChannelManager;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

public class ChannelQueryImpl implements ChannelQuery {
  /**
   * Application context captured when the instance is built; both DAO lookups are keyed by it and
   * the account username.
   */
  Context context = AppContext.getAppEnv().getContext();

  @Override
  public List<Channel> getChannels(int mDeviceId) {
    List<Channel> channels = new ArrayList<>();
    // ids from 1000000 up are cloud devices, stored with that offset
    if (mDeviceId >= 1000000) {
      // Example: id 1000005 looks up cloud device 5, then its channels by serial number; an
      // unknown device or an empty list returns an empty list.
      DeviceEntity deviceEntity = DeviceDao.getInstance(this.context, AppContext.getAccount().getUsername(3)).getDeviceById(mDeviceId - 1000000);
      if (deviceEntity != null) {
        List<ChannelEntity> onlineChannels = ChannelDao.getInstance(this.context, AppContext.getAccount().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
        if (onlineChannels != null && onlineChannels.size() > 0) {
          for (ChannelEntity onlineChannel : onlineChannels) {
            channels.add(onlineChannel.toChannel());
          }
        }
      }
    } else {
      // Below the offset, the list comes straight from ChannelManager and is returned as given.
      channels = ChannelManager.instance().getNormalChannelsByDid(mDeviceId);
    }

    return channels;
  }
}
