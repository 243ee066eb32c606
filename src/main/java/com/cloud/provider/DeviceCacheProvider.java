/*
 * Implements DeviceManager2 by reading the local database of the current account. Each lookup
 * opens DeviceDao, and where needed ChannelDao or AlarmPartDao, keyed by getUsername(3) and using
 * the Context saved by init, so init must run before any lookup. The three list methods map
 * DeviceEntity rows to UniDeviceInfo and differ only in the DAO query they use; the isAddOwn and
 * isAddAE flags are not read. isChildExist parses a dollar-separated key and checks that the
 * device, channel or alarm part is present. The remaining lookups and setters return fixed values
 * or do nothing.
 */
package com.cloud.provider;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

import h6.DeviceManager2;

import java.util.ArrayList;
import java.util.List;

public class DeviceCacheProvider implements DeviceManager2 {
    /**
     * Set by init and reused for every DAO lookup; null until init runs.
     */
    private Context mContext;

    public DeviceCacheProvider() {
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void uninit() {
    }

    @Override
    public List<UniDeviceInfo> getAllDevices(boolean isAddOwn, boolean isAddAE) {
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3));
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        List<DeviceEntity> deviceList = deviceDao.getALLDeviceList();
        // A null list from the DAO yields an empty list rather than null, so callers can iterate
        // without checking.
        if (null == deviceList) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceList) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            // Only this list method copies the shared state; getCCTVDevices and getDBDevices leave
            // it at the UniDeviceInfo default.
            deviceInfo.setShareState(deviceEntity.getIsShared());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    /**
     * Always an empty list; this cache supplies no box devices.
     */
    @Override
    public List<UniDeviceInfo> getBoxDevices(boolean isAddOwn, boolean isAddAE) {
        return new ArrayList<>();
    }

    @Override
    public List<UniDeviceInfo> getCCTVDevices(boolean isAddOwn, boolean isAddAE) {
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3));
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        List<DeviceEntity> deviceList = deviceDao.getDeviceList();
        if (null == deviceList) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceList) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getDBDevices(boolean isAddOwn, boolean isAddAE) {
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3));
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        List<DeviceEntity> deviceList = deviceDao.getDoorDeviceList();
        if (null == deviceList) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceList) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public boolean isChildExist(String keyStr) {
        // The key layout is sn$channelNumber$childType, so "ABC$2$0" gives sn ABC, channel 2 and
        // child type 0. Fewer than three parts returns false, and extra parts are ignored.
        String[] keyStrArr = keyStr.split("\\$");
        if (keyStrArr.length < 3) {
            return false;
        }
        String sn = keyStrArr[0];
        String realChannelNum = keyStrArr[1];
        String childType = keyStrArr[2];
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3));
        ChannelDao channelDao = ChannelDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3));
        // An unknown serial number means no child. A child type other than the Channel ordinal
        // falls through to the final true without further checks.
        if (null == deviceDao.getDeviceBySN(sn)) {
            return false;
        } else {
            if (UniChannelLatestMessageInfo.ChildType.Channel.ordinal() == Integer.parseInt(childType)) {
                // Channel -1 counts as present whenever the device exists.
                if ("-1".equals(realChannelNum)) {
                    return true;
                }
                // Device type 11 keeps its children as alarm parts addressed by short address,
                // which is the channel number plus one, so channel 2 checks short address 3. Every
                // other type looks up the channel row directly.
                if (deviceDao.getDeviceBySN(sn).getDeviceType() == 11) {
                    return AlarmPartDao.getInstance(mContext, AppContext.getAccountProvider().getUsername(3)).isAlarmPartExistByShortAddr(Integer.parseInt(realChannelNum) + 1);
                } else {
                    return null != channelDao.getChannelBySNAndNum(sn, Integer.parseInt(realChannelNum));
                }
            }
        }

        return true;
    }

    public boolean isDeviceExist(String sn) {
        return false;
    }

    public void setDeviceCacheRTSPAuthPassword(String sn, String rtspAuthPassword) {

    }

    public void setDeviceCacheRTSPAuthUsername(String sn, String rtspAuthUsername) {

    }

    public Object getDeviceInfo(String snCode) throws BusinessException {
        return null;
    }

    @Override
    public boolean isCanLinkAp(UniDeviceInfo deviceInfo) {
        return false;
    }

    @Override
    public Object getDeviceInfoBySnCode(String snCode) throws BusinessException {
        return null;
    }
}
