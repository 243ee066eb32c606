/*
 * Edits a CFG_SHELTER_INFO configuration in memory and hands loading and saving to
 * ShelterConfigService. The setters only change fields of the object passed in and return without
 * effect when it is null. Nothing reaches the device until saveConfig sends that object, so edits
 * made after loadConfig take effect only once it is saved.
 */
package app.shelter;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringUtility;

import app.shelterconfig.ShelterConfigQuery;
import app.shelterconfig.ShelterConfigService;
import app.shelterconfig.ShelterConfigUpdate;

public class ShelterManager {
    private static ShelterManager instance;

    public static ShelterManager getInstance() {
        if (instance == null)
            instance = new ShelterManager();
        return instance;
    }

    public void setTimeSections(CFG_SHELTER_INFO info, CFG_TIME_SECTION[][] timeSection) {
        if (info == null) {
            return;
        }
        // Stores the caller's array itself, not a copy, so later changes to that array also change
        // info.
        info.stuTimeSection = timeSection;
    }

    public void setEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info == null) {
            return;
        }
        info.bEnable = enable;
    }

    public void setRecordEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bRecordEnable = enable;
    }

    public void setAlarmOutEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bAlarmOutEn = enable;
    }

    public void setSnapshotEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bSnapshotEn = enable;
    }

    public void setRecordLatch(CFG_SHELTER_INFO info, int latch) {
        if (info == null) {
            return;
        }
        // The latch is stored unchanged, with no range check here.
        info.stuEventHandler.nRecordLatch = latch;
    }

    public void setAlarmOutLatch(CFG_SHELTER_INFO info, int latch) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.nAlarmOutLatch = latch;
    }

    public void setRecordMask(CFG_SHELTER_INFO info, int[] masks) {
        if (info == null) {
            return;
        }
        // intArrayToMask is given the existing dwRecordMask array and cannot replace the field, so
        // any result is written into that array; the flag is set afterwards.
        StringUtility.intArrayToMask(masks, info.stuEventHandler.dwRecordMask);
        info.stuEventHandler.abRecordMask = true;
    }

    public void setAlarmOutMask(CFG_SHELTER_INFO info, int[] masks) {
        if (info == null) {
            return;
        }
        // Follows the same pattern as setRecordMask, for the alarm-out mask.
        StringUtility.intArrayToMask(masks, info.stuEventHandler.dwAlarmOutMask);
        info.stuEventHandler.abAlarmOutMask = true;
    }

    public void loadConfig(Device device, int channel, ShelterConfigQuery.Callback callback) {
        // The result arrives through the callback rather than as a return value.
        ShelterConfigService.getInstance().getShelterConfig(device, channel, callback);
    }

    public void saveConfig(Device device, int channel, CFG_SHELTER_INFO info, ShelterConfigUpdate.Callback callback) {
        // The outcome is reported through the callback, and info is handed over as edited by the
        // setters.
        ShelterConfigService.getInstance().setShelterConfig(device, channel, info, callback);
    }

}
