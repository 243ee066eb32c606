/*
 * Declares lookup of a device's channels by its integer id.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.entity.db.Channel;

import java.util.List;

public interface ChannelQuery {
  List<Channel> getChannels(int deviceId);
}
