/*
 * Builds the list of alarm parts for an alarm box from its logged-in SDK handle, and maps part
 * types to display names and per-mode on/off bits. getAlarmParts first queries the local
 * alarm-input count and adds one part per input. It then queries the coded-part count and, when it
 * is non-zero, the coded-part list, converting each record through mapPartType and
 * getPartTypeName. Every query goes through the handle in LoginHandle, so the caller must already
 * be logged in. The mode helpers read and write one bit per mode in a part's mode state.
 */
package com.mm.android.deviceaddbase.helper;

import android.content.Context;
import android.content.res.Resources;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_ALARM_CHANNEL_COUNT;
import com.company.NetSDK.NET_CODEID_INFO;
import com.company.NetSDK.NET_GET_CODEID_COUNT;
import com.company.NetSDK.NET_GET_CODEID_LIST;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class TelriLorHelper {
    public TelriLorHelper() {
    }

    /**
     * The push list an alarm box subscribes with (the dialog provider's "current channels" list):
     * its local alarm inputs, with no channel named.
     */
    public static HashMap<String, ArrayList<Integer>> g() {
        // Builds a new map on each call, holding the single key AlarmLocal with an empty list, so
        // changes one caller makes do not reach another.
        HashMap<String, ArrayList<Integer>> list = new HashMap<>();
        list.put("AlarmLocal", new ArrayList<Integer>());
        return list;
    }

    public static ArrayList<AlarmPart> getAlarmParts(Context context, LoginHandle loginHandle, TelriLorDevice device) {
        ArrayList<AlarmPart> list = new ArrayList<>();
        NET_ALARM_CHANNEL_COUNT alarm_channel_count = new NET_ALARM_CHANNEL_COUNT();
        // Local inputs are added only when this query reports success; otherwise none are added,
        // but the coded-part queries still run.
        boolean nResult = INetSDK.QueryDevState(loginHandle.handle, 80, alarm_channel_count, 5000);
        int count;
        if (nResult) {
            count = alarm_channel_count.nLocalAlarmIn;
            LogHelper.i("nxw_count", count + "", null);

            for(int channel = 0; channel < count; ++channel) {
                AlarmPart alarmPart = new AlarmPart();
                alarmPart.setName("Default_Alarm");
                // Every part is keyed to the alarm box by the device's IP.
                alarmPart.setAlarmboxsn(device.getIp());
                // Serials are built by string concatenation: channel 0 gives 100000 and channel 12
                // gives 1000012.
                alarmPart.setSnName("10000" + channel);
                alarmPart.setModeState(0);
                alarmPart.setChannelID(channel);
                alarmPart.setPartType(9);
                String name = getPartTypeName(alarmPart.getPartType(), context);
                // Type 9 labels each input with the detect-area text plus a 1-based number, so
                // channel 0 shows that text followed by 1. This overwrites the Default_Alarm name
                // set above.
                alarmPart.setName(name + " " + (channel + 1));
                alarmPart.setState(true);
                list.add(alarmPart);
            }
        }

        LogHelper.i("nxw_", "alarmInNumber" + loginHandle.alarmInNumber, null);
        LogHelper.i("nxw_", "alarmOutNumber" + loginHandle.alarmOutNumber, null);
        LogHelper.i("nxw_", "channelNumber" + loginHandle.channelNumber, null);
        NET_GET_CODEID_COUNT codeidCount = new NET_GET_CODEID_COUNT();
        // Only nCodeIDCount is read after this call; the call's return value is not consulted.
        INetSDK.QueryDevState(loginHandle.handle, 5484, codeidCount, 5000);
        LogHelper.i("info", "nCodeIDCount=" + codeidCount.nCodeIDCount, null);
        count = codeidCount.nCodeIDCount;
        if (count != 0) {
            // The list structure is sized by the count before the query fills it.
            NET_GET_CODEID_LIST getCodeidList = new NET_GET_CODEID_LIST(count);
            if (INetSDK.QueryDevState(loginHandle.handle, 5485, getCodeidList, 5000)) {
                NET_CODEID_INFO[] codeidInfos = getCodeidList.pstuCodeIDInfo;
                int length = codeidInfos.length;

                for(int index = 0; index < length; ++index) {
                    NET_CODEID_INFO codeid = codeidInfos[index];
                    AlarmPart alarmPart = new AlarmPart();
                    alarmPart.setName("Default");
                    alarmPart.setAlarmboxsn(device.getIp());

                    try {
                        // UTF-8 is a charset every Java runtime must support, so the catch branch
                        // does not run in practice. If it did, the part would be added without
                        // setSnName being called.
                        LogHelper.i("info", "a:" + new String(codeid.szSerialNumber, "UTF-8"), null);
                        alarmPart.setSnName(new String(codeid.szSerialNumber, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    alarmPart.setModeState(0);
                    // Coded parts keep the device's channel number, not the loop index.
                    alarmPart.setChannelID(codeid.nChannel);
                    alarmPart.setPartType(mapPartType(codeid));
                    alarmPart.setName(getPartTypeName(alarmPart.getPartType(), context));
                    LogHelper.i("info", "codeid.bEnable=" + codeid.bEnable, null);
                    alarmPart.setState(codeid.bEnable);
                    // Parts that map to type 8 are fully filled in but left out of the result.
                    // mapPartType runs again here, so its log line appears twice per part.
                    if (mapPartType(codeid) != 8) {
                        list.add(alarmPart);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Turns the SDK's type and sense-method codes into the app's part type. emType 2 is refined by
     * sense method, while the other listed emType values map directly. Any unlisted combination,
     * including emType 2 with an unlisted sense method, gives 0, the same as sense method 5, and
     * gets that type's label. For example, emType 2 with emSenseMethod 3 gives 6, which
     * getPartTypeName labels as a curtain sensor.
     */
    private static int mapPartType(NET_CODEID_INFO codeIDInfo) {
        LogHelper.i("info", "codeid.emType=" + codeIDInfo.emType + ",codeid.emSenseMethod=" + codeIDInfo.emSenseMethod, null);
        byte tpe = 0;
        if (codeIDInfo.emType == 2) {
            if (codeIDInfo.emSenseMethod == 1) {
                tpe = 4;
            } else if (codeIDInfo.emSenseMethod == 5) {
                tpe = 0;
            } else if (codeIDInfo.emSenseMethod == 3) {
                tpe = 6;
            } else if (codeIDInfo.emSenseMethod == 6) {
                tpe = 7;
            } else if (codeIDInfo.emSenseMethod == 9) {
                tpe = 11;
            } else if (codeIDInfo.emSenseMethod == 7) {
                tpe = 10;
            } else if (codeIDInfo.emSenseMethod == 10) {
                tpe = 12;
            } else if (codeIDInfo.emSenseMethod == 4) {
                tpe = 14;
            }
        } else if (codeIDInfo.emType == 5) {
            tpe = 5;
        } else if (codeIDInfo.emType == 3) {
            tpe = 3;
        } else if (codeIDInfo.emType == 7) {
            tpe = 8;
        } else if (codeIDInfo.emType == 8) {
            tpe = 13;
        }

        return tpe;
    }

    /**
     * Types 1 and 2, and any value outside 0 to 14, return an empty string.
     */
    private static String getPartTypeName(int type, Context context) {
        Resources resources = context.getResources();
        String name = "";
        switch (type) {
            case 0:
                name = resources.getString(R.string.part_detail_red);
                break;
            case 1:
            case 2:
            default:
                break;
            case 3:
                name = resources.getString(R.string.part_detail_remotecontrol);
                break;
            case 4:
                name = resources.getString(R.string.part_detail_magnetomer);
                break;
            case 5:
                name = resources.getString(R.string.part_detail_alarm);
                break;
            case 6:
                name = resources.getString(R.string.part_detail_curtain_sensor);
                break;
            case 7:
                name = resources.getString(R.string.push_type_urgency_button);
                break;
            case 8:
                name = resources.getString(R.string.part_detail_smartlock);
                break;
            case 9:
                name = resources.getString(R.string.part_detail_detect_area);
                break;
            case 10:
                name = resources.getString(R.string.part_detail_smoke_detector);
                break;
            case 11:
                name = resources.getString(R.string.part_detail_flood_detector);
                break;
            case 12:
                name = resources.getString(R.string.part_detail_triple_tech_pir_detector);
                break;
            case 13:
                name = resources.getString(R.string.part_detail_wireless_repeater);
                break;
            case 14:
                name = resources.getString(R.string.part_detail_mobile_sensor);
        }

        return name;
    }

    /**
     * Whether the part is on in the mode. A part's mode state holds one bit per mode, the mode's
     * scene code: 1 OUTSIDE, 2 HOME, 8 CUSTOM.
     */
    public static boolean isEnabledInMode(TelriLorMode mode, AlarmPart part) {
        // For example, mode state 5 has bits 1 and 4 set, so OUTSIDE (1) is on while HOME (2) and
        // CUSTOM (8) are off.
        return (part.getModeState() & modeBit(mode)) != 0;
    }

    /**
     * Gives the same result as isEnabledInMode under another name.
     */
    public static boolean isPartOnInMode(TelriLorMode mode, AlarmPart part) {
        return isEnabledInMode(mode, part);
    }

    /** The part's mode state with the mode's bit set or cleared. */
    public static int buildModeState(TelriLorMode mode, AlarmPart part, boolean on) {
        // Other modes' bits are kept: state 3 with HOME turned off gives 3 & ~2 = 1, and with
        // CUSTOM turned on gives 3 | 8 = 11. The part itself is not changed; the caller must store
        // the result.
        return on ? part.getModeState() | modeBit(mode) : part.getModeState() & ~modeBit(mode);
    }

    /**
     * Anything other than OUTSIDE or HOME falls to 8. Of the three constants, only CUSTOM reaches
     * it, and any constant added to the enum would share that bit.
     */
    private static int modeBit(TelriLorMode mode) {
        switch (mode) {
            case OUTSIDE:
                return 1;
            case HOME:
                return 2;
            default:
                return 8;
        }
    }

    public static enum TelriLorMode {
        OUTSIDE,
        HOME,
        CUSTOM;

        private TelriLorMode() {
        }
    }
}
