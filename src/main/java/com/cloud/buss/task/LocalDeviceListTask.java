/*
 * Downloads the account's local-device bindings from the cloud and saves each one as a Device, or
 * as a DoorDevice for door modules, in the local device store. Each record's did is decrypted with
 * the account's display username. That plain did then decrypts the record's user, password, IP and
 * DDNS domain. String codes for module type, stream types and connection type are mapped to
 * integer settings. After the loop, or after a BusinessException, a SynchronizeDeviceEvent with an
 * empty string is posted on the default EventBus.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;

import provider.AppContext;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class LocalDeviceListTask extends AsyncTask<String, String, Integer> {

    @Override
    protected Integer doInBackground(String... params) {
        try {
            List<LocalDeviceToCloudEntity> localDeviceEntities = AppContext.getCloudApi().getLocalDeviceBindings(15000);
            // A null or empty list skips straight to the event post.
            if (null != localDeviceEntities && localDeviceEntities.size() > 0) {
                for (int i = 0; i < localDeviceEntities.size(); i++) {
                    LogHelper.d("blue","local did = " + localDeviceEntities.get(i).getDid(),null);
                    String did = SynchronizeLocalDeviceHelper.getDecryptStr(AppContext.getUserProvider().getShowUsername(), localDeviceEntities.get(i).getDid());
                    LogHelper.d("blue","decrypt did obtained",null);
                    Device deviceItem = new Device();
                    // A DOOR module replaces the plain Device with a DoorDevice, so its room
                    // fields can be set further down. ALARM gives type 2, and any other module
                    // type gives 0.
                    if ("DOOR".equals(localDeviceEntities.get(i).getModuleType())) {
                        deviceItem = new DoorDevice();
                        deviceItem.setType(1);
                    }
                    //报警器
                    else if ("ALARM".equals(localDeviceEntities.get(i).getModuleType())) {
                        deviceItem.setType(2);
                    } else{
                        deviceItem.setType(0);
                    }
                    deviceItem.setDeviceName(localDeviceEntities.get(i).getDeviceName());
                    // A null or empty port falls back to "37777"; any other value is copied as is.
                    if (null == localDeviceEntities.get(i).getDevicePort() || "".equals(localDeviceEntities.get(i).getDevicePort())) {
                        deviceItem.setPort("37777");
                    } else {
                        deviceItem.setPort(localDeviceEntities.get(i).getDevicePort());
                    }
                    deviceItem.setUserName(SynchronizeLocalDeviceHelper.getDecryptStrByDid(did, localDeviceEntities.get(i).getDeviceUser()));
                    deviceItem.setPassWord(SynchronizeLocalDeviceHelper.getDecryptStrByDid(did, localDeviceEntities.get(i).getDevicePassword()));
                    // The two stream fields use different numbering. Preview is 0 for StreamMain
                    // and 1 otherwise. Playback is 1 for StreamMain and 2 otherwise.
                    if ("StreamMain".equals(localDeviceEntities.get(i).getPreviewType()))
                    {
                        deviceItem.setPreviewType(0);
                    } else {
                        deviceItem.setPreviewType(1);
                    }
                    if ("StreamMain".equals(localDeviceEntities.get(i).getPlaybackType()))
                    {
                        deviceItem.setPlaybackType(1);
                    } else
                    {
                        deviceItem.setPlaybackType(2);
                    }
                    // Every synchronized device is saved with a channel count of 1, whatever the
                    // binding holds.
                    deviceItem.setChannelCount(1);
                    // This is a substring check, so any add type containing "IP" takes this branch
                    // before the exact matches below. The two P2P types store the serial, not
                    // decrypted, as the IP. An add type matching no branch leaves the IP and
                    // device type unset.
                    if (localDeviceEntities.get(i).getDeviceAddType().contains("IP"))  // IP
                    {
                        deviceItem.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(did, localDeviceEntities.get(i).getDeviceIp()));
                        deviceItem.setDeviceType(3);
                    } else if ("P2P".equals(localDeviceEntities.get(i).getDeviceAddType()))
                    {
                        deviceItem.setIp(localDeviceEntities.get(i).getDeviceSN());
                        deviceItem.setDeviceType(4);
                    } else if ("P2POverSea".equals(localDeviceEntities.get(i).getDeviceAddType()))
                    {
                        deviceItem.setIp(localDeviceEntities.get(i).getDeviceSN());
                        deviceItem.setDeviceType(0);
                    } else if ("DahuaDDNS".equals(localDeviceEntities.get(i).getDeviceAddType()))  // DDNS
                    {
                        deviceItem.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(did, localDeviceEntities.get(i).getDeviceDdnsDomain()));
                        deviceItem.setDeviceType(2);
                    } else if ("QuickDDNS".equals(localDeviceEntities.get(i).getDeviceAddType()))  // Quick DDNS
                    {
                        deviceItem.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(did, localDeviceEntities.get(i).getDeviceDdnsDomain()));
                        deviceItem.setDeviceType(1);
                    }
                    deviceItem.setFromCloudLocal(1);
                    // The module type is checked again here. The cast holds because a DOOR record
                    // was created as a DoorDevice above.
                    if ("DOOR".equals(localDeviceEntities.get(i).getModuleType())) {
                        DoorDevice temp = (DoorDevice)deviceItem;
                        temp.setmRoomNo(localDeviceEntities.get(i).getRoomName());
                        temp.setmShowRoomNo(localDeviceEntities.get(i).getShowRoomName());
                        checkDeviceExistAndUpdate(temp);
                    } else{
                        checkDeviceExistAndUpdate(deviceItem);
                    }
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // Posted whether or not the download succeeded, so listeners can refresh either way.
        SynchronizeDeviceEvent popEvent = new SynchronizeDeviceEvent("");
        EventBus.getDefault().post(popEvent);
        return null;
    }

    /**
     * A device counts as existing when its IP, port and type match a stored one; a match is
     * updated in place. Otherwise the device gets a fresh random UUID string as its uid and is
     * added. Two bindings with the same IP, port and type therefore leave one stored device,
     * holding the later values.
     */
    private void checkDeviceExistAndUpdate(Device device){
        boolean isOnceBind = DeviceManager.instance().isDevExist(device.getIp(),device.getPort(),device.getType());
        if (isOnceBind){
            DeviceManager.instance().updateDevice(device);
        }
        else{
            device.setUid(UUID.randomUUID().toString().trim());
            DeviceManager.instance().addDevice(device);
        }
    }
}
