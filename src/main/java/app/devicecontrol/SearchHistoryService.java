/*
 * Declares the search feature: building result slots from stored history, recording or removing
 * history entries, listing a device's channel ids, and matching devices by name.
 */
package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;

import java.util.ArrayList;
import java.util.List;

public interface SearchHistoryService {
    /**
     * The devices list is where history entries are resolved to live devices and channels.
     */
    List<ChannelSlot> querySearchResults(Context context, ArrayList<Device> devices);

    /**
     * The type is the entry kind stored with the history row.
     */
    void saveSearchHistory(Context context, int type, ChannelSlot channel);

    ArrayList<Integer> getChannelIds(int deviceId);

    List<ChannelGroup> searchDevices(ArrayList<Device> devices, String key);

    void deleteSearchHistory(Context context, int searchId);

    void clearSearchHistory(Context context);
}
