/*
 * Stores recent search entries through SearchHistoryDao and rebuilds them into ChannelSlot rows by
 * matching them against a caller-supplied device list. Type 1 entries point at a device and type
 * -1 entries at one channel of a device. querySearchResults trims history to six rows before
 * reading the current user's entries. saveSearchHistory upserts by kind, device id, channel number
 * and user name. searchDevices does a case-insensitive name match.
 */
package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.SearchHistory;
import com.mm.android.mobilecommon.mm.db.dao.SearchHistoryDao;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;
import provider.AppContext;

public class SearchHistoryServiceImpl implements SearchHistoryService {

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins; returns
     * null when none matches or the list is empty.
     */
    private Device findDeviceById(int likeId, ArrayList<Device> likes) {
        Device deviceLike = null;
        for (Device like : likes) {
            if (like.getId() == likeId) {
                deviceLike = like;
            }
        }
        return deviceLike;
    }

    /**
     * Entries whose device is not in the list, whose channel number has no match, or whose type is
     * neither 1 nor -1 are left out, so the output can be shorter than the input.
     */
    private List<ChannelSlot> buildSearchResults(Context context, List<SearchHistory> results, ArrayList<Device> likes) {
        List<ChannelSlot> list = new ArrayList<ChannelSlot>();
        for (SearchHistory result : results) {
            int type = result.getType();

            Device likeDeviceItem = null;
            switch (type) {
                // device entry
                case 1:
                    likeDeviceItem = findDeviceById(result.getDeviceId(), likes);
                    if (likeDeviceItem != null) {
                        ChannelSlot slot = new ChannelSlot();
                        slot.setDevice(likeDeviceItem);
                        // The history row id is carried in the stream-type slot so the row can
                        // later be found again, for example for deleteSearchHistory.
                        slot.setStreamType((int) result.getId());
                        list.add(slot);
                    }
                    break;
                // channel entry
                case -1:
                    likeDeviceItem = findDeviceById(result.getDeviceId(), likes);
                    if (likeDeviceItem != null) {
                        List<Channel> channels = likeDeviceItem.getChannelList();
                        for (Channel channel : channels) {
                            // Only the first channel with the stored number is used. The slot also
                            // gets the device type as status, the device id as window index and
                            // the device name.
                            if (channel.getNum() == result.getChannelNUm()) {
                                ChannelSlot slot = new ChannelSlot();
                                slot.setChannel(channel);
                                slot.setStreamType((int) result.getId());
                                slot.setStatus(likeDeviceItem.getType());
                                slot.setWindowIndex(likeDeviceItem.getId());
                                slot.setName(likeDeviceItem.getDeviceName());
                                list.add(slot);
                                break;
                            }
                        }
                    }
                    break;
            }

        }
        return list;
    }

    private List<ChannelSlot> buildSearchResultList(Context context, List<SearchHistory> results, ArrayList<Device> likes) {
        return buildSearchResults(context, results, likes);
    }

    @Override
    public List<ChannelSlot> querySearchResults(Context context, ArrayList<Device> likes) {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        List<SearchHistory> histories = dao.queryAllHistoryOrderByTime();
        List<ChannelSlot> resultList = null;
        // Returns null, not an empty list, when there is no history at all.
        if (histories != null && histories.size() > 0) {
            int nhistories = histories.size();
            // Rows from index 6 onward are deleted, keeping the first six in time order across all
            // users. For example, 9 rows means 3 deletions, for indices 6, 7 and 8.
            if (nhistories > 6) {
                //delete
                for (int i = 6; i < histories.size(); i++) {
                    dao.deleteHistoryById(histories.get(i).getId());
                }
            }

            // Re-queries after trimming. Logged-in users get rows saved under getUsername(3), and
            // everyone else gets rows saved with an empty user name.
            resultList = buildSearchResultList(context,
                    (AppContext.loginProvider().isLogin()) ? dao.queryAllHistoryWithUserName(AppContext.accountProvider().getUsername(3)) : dao.queryAllHistoryWithUserName(""),
                    likes);

        }

        return resultList;
    }

    @Override
    public void saveSearchHistory(Context context, int mode, ChannelSlot slot) {
        boolean isLogin = AppContext.loginProvider().isLogin();
        String userName = AppContext.accountProvider().getUsername(3);
        SearchHistory sh = new SearchHistory();

        int windowIndex = 0;

        // Integer.MAX_VALUE is the channel number for non-channel entries, and the duplicate
        // lookup below uses the same value.
        int channelNum = Integer.MAX_VALUE;
        sh.setType(mode);
        sh.setTime(new Date().getTime());
        switch (mode) {
            // channel entry
            case -1:
                windowIndex = slot.getWindowIndex();
                channelNum = slot.getChannel().getNum();
                sh.setChannelNUm(channelNum);
                // The user name is stored only when logged in and the id is above 1000000.
                // Otherwise both the row and the lookup key use an empty name, so later lookups
                // agree.
                if (isLogin
                        && slot.getChannel().getId() > 1000000) {
                    sh.setUsername(userName);
                } else {
                    userName = "";
                    sh.setUsername("");
                }
                break;
            // device entry
            case 1:
                windowIndex = slot.getDevice().getId();
                if (isLogin && slot.getDevice().getId() > 1000000) {
                    sh.setUsername(userName);
                } else {
                    userName = "";
                    sh.setUsername("");
                }
                break;
        }
        sh.setDeviceId(windowIndex);
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        // The lookup uses the same kind, device id, channel number and user name as the row being
        // saved, so a repeated search matches its earlier entry.
        List<SearchHistory> historyList = findExistingHistory(context, mode, windowIndex, channelNum, userName);
        if (historyList != null && historyList.size() > 0) {
            // Reusing the first match's id turns the save into an update that refreshes the time,
            // instead of adding a duplicate row.
            sh.setId(historyList.get(0).getId());
            dao.update(sh);
        } else {
            dao.add(sh);
        }
    }

    @Override
    public ArrayList<Integer> getChannelIds(int DeviceId) {
        ArrayList<Integer> channelIds = new ArrayList<Integer>();
        List<Channel> allChannels = ChannelManager.instance().getChannelsByDid(DeviceId);
        for (Channel channel : allChannels) {
            channelIds.add(channel.getId());
        }

        return channelIds;
    }

    @Override
    public List<ChannelGroup> searchDevices(ArrayList<Device> likes, String key) {
        List<ChannelGroup> result = new ArrayList<ChannelGroup>();
        //历史搜索
        List<ChannelSlot> recentChannels = new ArrayList<ChannelSlot>();
        //设备搜索
        List<ChannelSlot> deviceChannels = new ArrayList<ChannelSlot>();

        for (Device item : likes) {
            ChannelSlot slot;
            if (StringUtils.notNullNorEmpty(key) && StringUtils.notNullNorEmpty(item.getDeviceName()) && item.getDeviceName().toLowerCase().contains(key.toLowerCase())) {
                slot = new ChannelSlot();
                slot.setDevice(item);
                deviceChannels.add(slot);
            }
        }


        // The device group, with selected index 1, is added only when at least one device matched,
        // so no matches gives an empty result list.
        if (deviceChannels.size() > 0) {
            ChannelGroup deviceTmp = new ChannelGroup();
            deviceTmp.setSelectedIndex(1);
            deviceTmp.setChannels(deviceChannels);
            result.add(deviceTmp);
        }

        if (recentChannels.size() > 0) {
            ChannelGroup drag0 = new ChannelGroup();
            drag0.setSelectedIndex(-1);
            drag0.setRecentChannels(recentChannels);
            result.add(drag0);
        }

        return result;
    }

    /**
     * The mode is passed as the DAO's first argument, and any list returned means a matching row
     * exists.
     */
    public List<SearchHistory> findExistingHistory(Context context, int streamType, int windowIndex, int channelNum, String username) {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        return dao.isExistHistoryByDeviceId(streamType, windowIndex, channelNum, username);
    }

    @Override
    public void deleteSearchHistory(Context context, int searchId) {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        dao.deleteHistoryById(searchId);
    }

    @Override
    public void clearSearchHistory(Context context) {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        dao.deleteAllHistory();
    }
}
