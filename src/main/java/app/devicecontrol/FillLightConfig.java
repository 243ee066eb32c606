/*
 * Reads and writes a camera's fill-light settings through INetSDK and reports results to an
 * LCBusinessHandler as numbered messages. Each public sendDeviceCommand overload logs in, builds a
 * task and hands it to RxThread. The task first asks for mix-solution capabilities (code 64) and
 * otherwise falls back to lighting-control capabilities (code 34), whose emConfigVersion picks the
 * "Lighting" (1) or "Lighting_V2" (2) config. Supported modes gather in three instance lists that
 * are cleared before each capability read and published through SearchCondition. Writes always
 * read the current config first, change mode fields, then pack and send it back.
 */
package app.devicecontrol;

import com.company.NetSDK.CFG_LIGHTING_INFO;
import com.company.NetSDK.CFG_LIGHTING_V2_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO;
import com.company.NetSDK.NET_IN_LIGHTINGCONTROL_CAPS;
import com.company.NetSDK.NET_IN_LIGHTING_MIX_SOLUTION_CAPS;
import com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS;
import com.company.NetSDK.NET_OUT_LIGHTING_MIX_SOLUTION_CAPS;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FillLightConfig implements DeviceCommandService {

    /**
     * Infrared-light modes from the last capability read; published through
     * SearchCondition.setChannelIds.
     */
    private List<Integer> infraredModes;
    /**
     * White-light modes from the last capability read; published through
     * SearchCondition.setSelectedIds.
     */
    private List<Integer> whiteModes;
    /**
     * AI-mix-light modes; only fillCapsModes fills this list, and it is published through
     * SearchCondition.setDeviceIds.
     */
    private List<Integer> aiMixModes;

    /**
     * The lists are created once per instance and later only emptied by clearModes, never
     * replaced, so every call on the same instance works on the same three lists.
     */
    public FillLightConfig() {
        infraredModes = new ArrayList<>();
        whiteModes = new ArrayList<>();
        aiMixModes = new ArrayList<>();
    }

    /**
     * Runs before every capability query and on read failures, so a failed read leaves all three
     * lists empty rather than holding modes from an earlier call.
     */
    void clearModes() {
        infraredModes.clear();
        whiteModes.clear();
        aiMixModes.clear();
    }

    /**
     * Reads the "Lighting" config and stores the first detail entry's emMode as the current mode
     * in condition's device id. On failure it empties the mode lists and sends message 2, and
     * condition keeps whatever loadLightingInfo already put in it.
     */
    void readLightingV1(long loginHandle, int channel, SearchCondition condition, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingInfo = new CFG_LIGHTING_INFO();
        if (!readDevConfig("Lighting", lightingInfo, loginHandle, channel, 1024 * 1024 * 2)) {
            LogUtil.d("Get CFG_CMD_LIGHTING failed.");
            clearModes();
            handler.obtainMessage(2).sendToTarget();
            return;
        }

        LogUtil.d("Get CFG_CMD_LIGHTING success.");
        // The count is checked before indexing, so a config with no detail entries leaves the
        // device id unset.
        if (lightingInfo.nLightingDetailNum >= 1) {
            condition.setDeviceId(lightingInfo.stuLightingDetail[0].emMode);
        }
    }

    /**
     * Reads config 1324 into a lighting-scheme struct and stores its first emMode as condition's
     * type. fillModeFromV2 later reads that type back. No handler message is sent on failure; the
     * lists are cleared and type stays at the SearchCondition default.
     */
    void readSchemeMode(long loginHandle, int channel, int isSet, SearchCondition condition) {
        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO lightSchemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        // isSet goes through as GetConfig's fifth argument; every caller in this file passes 5000.
        if (INetSDK.GetConfig(loginHandle, 1324, channel, lightSchemeInfo, isSet, null)) {
            condition.setType(lightSchemeInfo.emMode[0]);
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success,nModeNum:" + lightSchemeInfo.nModeNum);
        } else {
            clearModes();
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * V2 counterpart of readLightingV1. The current mode comes from the first light unit of the
     * first day/night entry, and failure is handled the same way with message 2.
     */
    void readLightingV2(long loginHandle, int channel, SearchCondition condition, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!readDevConfig("Lighting_V2", lightingV2, loginHandle, channel, 1024 * 1024 * 2)) {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed.");
            clearModes();
            handler.obtainMessage(2).sendToTarget();
            return;
        }

        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
        // Both the entry count and the first entry's unit count must be at least 1 before
        // anLightInfo[0] is read.
        if (lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo[0].nLightInfoLen >= 1) {
            condition.setDeviceId(lightingV2.anDNLightInfo[0].anLightInfo[0].emMode);
        }
    }

    /**
     * Fetches the named config as text into a char buffer with a 10000 timeout, then parses it
     * into info. It returns true only when both the fetch and the parse succeed, and logs which
     * step failed. Every caller in this file passes a size of 1024 * 1024 * 2 = 2,097,152 chars.
     */
    public boolean readDevConfig(String cmd, Object info, long loginHandle, int channel, int size) {
        boolean result = false;
        // The boxed error value is handed to the SDK but never read afterwards.
        Integer error = new Integer(0);
        char[] buffer = new char[size];
        if (INetSDK.GetNewDevConfig(loginHandle, cmd, channel, buffer,
                size, error, 10000)) {
            if (INetSDK.ParseData(cmd, buffer, info, null)) {
                result = true;
            } else {
                LogUtil.d("Parse " + cmd + " Config Failed!");
            }
        } else {
            LogUtil.d("Get" + cmd + " Config Failed!");
        }
        return result;
    }

    /**
     * Mirror of readDevConfig: it serializes info into a zeroed char buffer with PacketData, then
     * sends it with SetNewDevConfig (timeout 10000). It returns true only if both steps succeed,
     * and nothing is sent when packing fails.
     */
    public boolean writeDevConfig(String cmd, Object info, long loginHandle, int channel, int size) {
        boolean result = false;
        Integer reStart = new Integer(0);
        Integer error = new Integer(0);
        char[] buffer = new char[size];
        for (int i = 0; i < size; i++) {
            buffer[i] = '\0';
        }
        // Packing must come first because SetNewDevConfig sends the buffer's contents; the reStart
        // and error values passed to the set call are not read afterwards.
        if (INetSDK.PacketData(cmd, info, buffer, size)) {
            if (INetSDK.SetNewDevConfig(loginHandle, cmd, channel, buffer,
                    size, error, reStart, 10000)) {
                result = true;
            } else {
                LogUtil.d("Set " + cmd + " Config Failed!");
            }
        } else {
            LogUtil.d("Packet " + cmd + " Config Failed!");
        }
        return result;
    }

    /**
     * Builds a SearchCondition for devices that report mix-solution support. Capability lists come
     * first, then the scheme type, then the current mode for that type. If the capability query
     * fails, the scheme and V2 reads are skipped and a fresh, empty SearchCondition is returned.
     */
    SearchCondition getLightingModes(long loginHandle, int channel, int isSet) {
        SearchCondition searchCondition = new SearchCondition();
        if (fillCapsModes(loginHandle, channel, isSet, searchCondition)) {
            readSchemeMode(loginHandle, channel, isSet, searchCondition);
            fillModeFromV2(loginHandle, channel, searchCondition);
        }
        return searchCondition;
    }

    /**
     * Queries lighting-control capabilities (code 34) and sorts the reported modes into the three
     * lists by light type code: 1 goes to infrared, 2 to white, 4 to AI mix. The three branches
     * below cover disjoint cases, so exactly one of them runs. It returns false only when the
     * query itself fails.
     */
    private boolean fillCapsModes(long loginHandle, int channel, int isSet,
                                  SearchCondition searchCondition) {
        NET_IN_LIGHTINGCONTROL_CAPS unLightingcontrolCaps = new NET_IN_LIGHTINGCONTROL_CAPS();
        unLightingcontrolCaps.nChannel = channel;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        // Clearing before the query means a false return leaves all three lists empty.
        clearModes();
        if (!INetSDK.GetDevCaps(loginHandle, 34, unLightingcontrolCaps, lightingcontrolCapsOut, isSet)) {
            return false;
        }

        LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
        // With per-type mode arrays supported, each listed type copies its own array. For example,
        // anLightTypeComplex = {1, 2} with nInfraredLightLen = 2 and nWhiteLightLen = 3 gives 2
        // infrared and 3 white modes. A type code listed twice adds its modes twice.
        if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex) {
            for (int j = 0; j < lightingcontrolCapsOut.nLightTypeComplexLen; ++j) {
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 1) {
                    for (int k = 0; k < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; ++k) {
                        infraredModes.add(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[k]);
                    }
                }
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 2) {
                    for (int k = 0; k < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; ++k) {
                        whiteModes.add(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[k]);
                    }
                }
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 4) {
                    for (int k = 0; k < lightingcontrolCapsOut.stuModesComplex.nAIMixLight; ++k) {
                        aiMixModes.add(lightingcontrolCapsOut.stuModesComplex.emAIMixLight[k]);
                    }
                }
            }
        }

        // Types are listed but there are no per-type arrays, so every listed type receives the
        // same shared anModes list. For example, types {1, 2} with nModesLen = 3 put the same
        // three modes into both infrared and white.
        if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
            for (int j = 0; j < lightingcontrolCapsOut.nLightTypeComplexLen; ++j) {
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 1) {
                    for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                        infraredModes.add(lightingcontrolCapsOut.anModes[k]);
                    }
                }
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 2) {
                    for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                        whiteModes.add(lightingcontrolCapsOut.anModes[k]);
                    }
                }
                if (lightingcontrolCapsOut.anLightTypeComplex[j] == 4) {
                    for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                        aiMixModes.add(lightingcontrolCapsOut.anModes[k]);
                    }
                }
            }
        }

        // No type list is present, so the single emLightType decides which one list receives
        // anModes; any other type value leaves all lists empty.
        if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
            if (lightingcontrolCapsOut.emLightType == 1) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    infraredModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }
            if (lightingcontrolCapsOut.emLightType == 2) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    whiteModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }
            if (lightingcontrolCapsOut.emLightType == 4) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    aiMixModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }
        }

        // SearchCondition's fields are reused here: device ids carry AI-mix modes, channel ids
        // infrared, selected ids white. The sendDeviceCommand overloads read them back under the
        // same names.
        searchCondition.setDeviceIds(aiMixModes);
        searchCondition.setChannelIds(infraredModes);
        searchCondition.setSelectedIds(whiteModes);
        return true;
    }

    /**
     * Converts a scheme-config mode into the emLightType code used by V2 light units, so a scheme
     * type can be matched against V2 entries. Unlisted inputs such as 3 return 0.
     */
    private int mapLightType(int typeAi) {
        switch (typeAi) {
            case 5: //NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
                return 4;//CFG_LIGHTING_V2_UNIT AI MIX LIGHT
            case 4: //NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
                return 1;//CFG_LIGHTING_V2_UNIT INFRA RED LIGHT
            case 2: //NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
                return 2; //CFG_LIGHTING_V2_UNIT WHITE LIGHT
            default:
                return 0;
        }
    }

    /**
     * Sets condition's device id to the current mode of the light unit whose type matches the
     * scheme type from readSchemeMode. For example, scheme type 5 maps to 4, and the first unit in
     * the first day/night entry with emLightType 4 supplies emMode. A type of 0 means the scheme
     * read failed or reported 0, so nothing is read.
     */
    private void fillModeFromV2(long loginHandle, int channel, SearchCondition searchCondition) {
        if (searchCondition.getType() == 0) {
            return;
        }

        int type = mapLightType(searchCondition.getType());
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!readDevConfig("Lighting_V2", lightingV2, loginHandle,
                channel, 1024 * 1024 * 2)) {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
            clearModes();
            return;
        }

        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
        // Without at least one day/night entry and one unit in it, there is nothing to match and
        // the device id stays unset.
        if (lightingV2.nDNLightInfoNum < 1 || lightingV2.anDNLightInfo[0].nLightInfoLen < 1) {
            return;
        }

        // Only the first day/night entry is searched and the first matching unit wins; if no unit
        // matches, the device id stays unset.
        for (int j = 0; j < lightingV2.anDNLightInfo[0].nLightInfoLen; j++) {
            if (type == lightingV2.anDNLightInfo[0].anLightInfo[j].emLightType) {
                searchCondition.setDeviceId(lightingV2.anDNLightInfo[0].anLightInfo[j].emMode);
                break;
            }
        }
    }

    /**
     * Read-modify-write of the "Lighting" config. Every detail entry whose emMode is greater than
     * 1 is set to nSelectedId. Sends 3014 if the read fails, otherwise 1 or 2 depending on the
     * write.
     */
    private void setLightingConfig(long loginHandle, int channel, int nSelectedId, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingInfo = new CFG_LIGHTING_INFO();
        if (!readDevConfig("Lighting", lightingInfo, loginHandle, channel, 1024 * 1024 * 2)) {
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING failed.");
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING success.");

        if (lightingInfo.nLightingDetailNum >= 1) {
            for (int j = 0; j < lightingInfo.nLightingDetailNum; j++) {
                // Entries with mode 0 or 1 keep their value. For example, modes {0, 2, 3} with
                // nSelectedId 4 become {0, 4, 4}.
                if (lightingInfo.stuLightingDetail[j].emMode > 1) {
                    lightingInfo.stuLightingDetail[j].emMode = nSelectedId;
                }
            }
        }

        if (writeDevConfig("Lighting", lightingInfo, loginHandle, channel, 1024 * 1024 * 2)) {
            handler.obtainMessage(1).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING success.");
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * Read-modify-write of "Lighting_V2" that sets nSelectedId on every light unit, whatever its
     * type. The handler messages follow the same pattern as setLightingConfig: 3014 on read
     * failure, then 1 or 2 from the write.
     */
    private void setLightingV2Config(long loginHandle, int channel, int nSelectedId, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!readDevConfig("Lighting_V2", lightingV2, loginHandle, channel, 1024 * 1024 * 2)) {
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed.");
            return;
        }

        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
        // The array must hold at least three day/night entries because the loop always visits
        // indices 0 to 2, whatever nDNLightInfoNum says; entries with no units are skipped.
        if (lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
            for (int i = 0; i < 3; i++) {
                if (lightingV2.anDNLightInfo[i].nLightInfoLen < 1) {
                    continue;
                }
                for (int j = 0; j < lightingV2.anDNLightInfo[i].nLightInfoLen; j++) {
                    lightingV2.anDNLightInfo[i].anLightInfo[j].emMode = nSelectedId;
                }
            }
        }

        if (writeDevConfig("Lighting_V2", lightingV2, loginHandle, channel, 1024 * 1024 * 2)) {
            handler.obtainMessage(1).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 success.");
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * Mix-solution write path, reached from the first sendDeviceCommand overload. It reads scheme
     * config 1324, puts type in its first three mode slots and writes it back, then hands off to
     * setLightingV2Mode. Any failure before the hand-off sends message 2 and stops.
     */
    private void setVideoInLightingScheme(long loginHandle, int channel, int isSet, int type, int nSelectedId, LCBusinessHandler handler) {
        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO lightSchemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        if (!INetSDK.GetConfig(loginHandle, 1324, channel, lightSchemeInfo, isSet, null)) {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
            return;
        }

        LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success,nModeNum:" + lightSchemeInfo.nModeNum);
        // With fewer than three modes reported, the scheme is written back unchanged, and the V2
        // update still runs.
        if (lightSchemeInfo.nModeNum >= 3) {
            lightSchemeInfo.emMode[0] = type;
            lightSchemeInfo.emMode[1] = type;
            lightSchemeInfo.emMode[2] = type;
        }

        // The scheme must be stored before the V2 units are changed; if this set fails,
        // "Lighting_V2" is left untouched.
        if (!INetSDK.SetConfig(loginHandle, 1324, channel, lightSchemeInfo, isSet, null, null)) {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
            return;
        }

        LogUtil.d("Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success.");
        // Sends no message of its own on success: setLightingV2Mode sends the final 1 or 2.
        setLightingV2Mode(loginHandle, channel, type, nSelectedId, handler);
    }

    /**
     * Like setLightingV2Config, but it changes only the units whose emLightType equals
     * mapLightType(type), across the first three day/night entries. For example, type 4 maps to 1,
     * so only infrared units receive nSelectedId. Unlike setLightingV2Config, a read failure here
     * sends 2, not 3014.
     */
    private void setLightingV2Mode(long loginHandle, int channel, int type, int nSelectedId, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!readDevConfig("Lighting_V2", lightingV2, loginHandle, channel, 1024 * 1024 * 2)) {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
        if (lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
            for (int i = 0; i < 3; i++) {
                if (lightingV2.anDNLightInfo[i].nLightInfoLen < 1) {
                    continue;
                }
                for (int j = 0; j < lightingV2.anDNLightInfo[i].nLightInfoLen; j++) {
                    // An unmapped type gives 0 and so only matches units whose emLightType is 0.
                    if (mapLightType(type) != lightingV2.anDNLightInfo[i].anLightInfo[j].emLightType) {
                        continue;
                    }

                    lightingV2.anDNLightInfo[i].anLightInfo[j].emMode = nSelectedId;
                }
            }
        }

        if (writeDevConfig("Lighting_V2", lightingV2, loginHandle, channel, 1024 * 1024 * 2)) {
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 success.");
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * The static helpers below only forward to the private instance methods of the given instance;
     * they let the anonymous tasks in sendDeviceCommand reach those methods through
     * FillLightConfig.this.
     */
    static SearchCondition getLightingInfo(FillLightConfig fillLightConfig, LoginHandle loginHandle, int channelId, int isSet, LCBusinessHandler lightingHandler) {
        return fillLightConfig.loadLightingInfo(loginHandle, channelId, isSet, lightingHandler);
    }

    static void applyLighting(FillLightConfig fillLightConfig, long loginHandle, int channelId, int nSelectedId, LCBusinessHandler lightingHandler) {
        fillLightConfig.setLightingConfig(loginHandle, channelId, nSelectedId, lightingHandler);
    }

    static void applyLightingV2(FillLightConfig fillLightConfig, long loginHandle, int channelId, int nSelectedId, LCBusinessHandler lightingHandler) {
        fillLightConfig.setLightingV2Config(loginHandle, channelId, nSelectedId, lightingHandler);
    }

    static void applyMixSolution(FillLightConfig config, long loginHandle, int channelId, int isSet, int type, int selectedId, LCBusinessHandler lightingHandler) {
        config.setVideoInLightingScheme(loginHandle, channelId, isSet, type, selectedId, lightingHandler);
    }

    /**
     * Query path for devices without mix-solution support. It reads lighting-control capabilities,
     * stores the modes for the single emLightType (1 or 2 only), and records a scheme-style type:
     * 4 for infrared, 2 for white, the inputs mapLightType maps back to 1 and 2. emConfigVersion
     * then picks V1 or V2 to read the current mode. If the capability query fails, an empty
     * SearchCondition is returned and no message is sent.
     */
    private SearchCondition loadLightingInfo(LoginHandle loginHandle, int channelId, int isSet, LCBusinessHandler lightingHandler) {
        SearchCondition searchCondition = new SearchCondition();
        NET_IN_LIGHTINGCONTROL_CAPS unLightingcontrolCaps = new NET_IN_LIGHTINGCONTROL_CAPS();
        unLightingcontrolCaps.nChannel = channelId;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        clearModes();
        if (!INetSDK.GetDevCaps(loginHandle.handle, 34, unLightingcontrolCaps, lightingcontrolCapsOut, isSet)) {
            return searchCondition;
        }

        LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
        // The three inner conditions are disjoint, so at most one copies modes. Per-type arrays
        // are used only when complex modes are supported and nonempty; otherwise the shared
        // anModes list is used.
        if (lightingcontrolCapsOut.emLightType == 1) {
            searchCondition.setType(4);
            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex
                    && lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen > 0) {
                for (int k = 0; k < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; ++k) {
                    infraredModes.add(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[k]);
                }
            }

            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    infraredModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }

            if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    infraredModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }
        }
        // Same selection as the infrared branch, using the white per-type array when available.
        if (lightingcontrolCapsOut.emLightType == 2) {
            searchCondition.setType(2);
            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex
                    && lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen > 0) {
                for (int k = 0; k < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; ++k) {
                    whiteModes.add(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[k]);
                }
            }

            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    whiteModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }

            if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                for (int k = 0; k < lightingcontrolCapsOut.nModesLen; ++k) {
                    whiteModes.add(lightingcontrolCapsOut.anModes[k]);
                }
            }
        }

        // Only one list is published: infrared wins when both are filled. Since emLightType has a
        // single value, at most one of them is filled here anyway.
        if (infraredModes != null && infraredModes.size() > 0) {
            searchCondition.setChannelIds(infraredModes);
        } else if (whiteModes != null && whiteModes.size() > 0) {
            searchCondition.setSelectedIds(whiteModes);
        }

        // Version 2 reads "Lighting_V2", version 1 reads "Lighting". Any other value empties the
        // lists and sends 2, while the SearchCondition is still returned to the caller.
        int reqType = lightingcontrolCapsOut.emConfigVersion;
        if (reqType == 2) {
            readLightingV2(loginHandle.handle, channelId, searchCondition, lightingHandler);
        } else if (reqType == 1) {
            readLightingV1(loginHandle.handle, channelId, searchCondition, lightingHandler);
        } else {
            clearModes();
            lightingHandler.obtainMessage(2).sendToTarget();
        }

        return searchCondition;
    }

    @Override
    public void sendDeviceCommand(Device dev, int channel, int type, int selectedId, LCBusinessHandler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(dev);
                // A zero handle means login failed; message 2 is sent without the error text.
                if (loginHandle.handle == 0) {
                    LogUtil.d("getFillLightConfigData", "login device failed" +
                            AppContext.instance().getErrorMessage(loginHandle.errorCode, AppContext.instance().getContext()));
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }

                // A channel of -1 is treated as channel 0 for every SDK call below.
                int finalChannel = (channel == -1) ? 0 : channel;
                NET_IN_LIGHTING_MIX_SOLUTION_CAPS pstInParam = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                pstInParam.nChannel = finalChannel;

                NET_OUT_LIGHTING_MIX_SOLUTION_CAPS pstOutParam = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                // The mix-solution path is taken only when the capability call succeeds and
                // bSupport is set; otherwise the code falls back to lighting-control capabilities.
                if (INetSDK.GetDevCaps(loginHandle.handle, 64,
                        pstInParam, pstOutParam, 5000) && pstOutParam.bSupport) {
                    LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");
                    if (pstOutParam.nRetModeNum > 0) {
                        boolean isSupported = false;
                        for (int i = 0; i < pstOutParam.nRetModeNum; ++i) {
                            // If any reported mode equals 1, message 3014 is sent and nothing is
                            // written. An empty mode list also gives 3014.
                            if (pstOutParam.emMode[i] == 1) {
                                handler.obtainMessage(3014).sendToTarget();
                                isSupported = true;
                                break;
                            }
                        }

                        if (!isSupported) {
                            // 5000 is passed as isSet, the same value the query overload uses.
                            FillLightConfig.applyMixSolution(FillLightConfig.this, loginHandle.handle,
                                    finalChannel, 5000, type, selectedId, handler);
                        }
                    } else {
                        handler.obtainMessage(3014).sendToTarget();
                    }
                } else {
                    NET_IN_LIGHTINGCONTROL_CAPS unLightingcontrolCaps = new NET_IN_LIGHTINGCONTROL_CAPS();
                    unLightingcontrolCaps.nChannel = finalChannel;
                    NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
                    if (INetSDK.GetDevCaps(loginHandle.handle, 34,
                            unLightingcontrolCaps, lightingcontrolCapsOut, 5000)) {
                        LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
                        // Only versions 2 and 1 lead to a write; for other versions, or if the
                        // capability call fails, this task sends no message.
                        int reqType = lightingcontrolCapsOut.emConfigVersion;
                        if (reqType == 2) {
                            FillLightConfig.applyLightingV2(FillLightConfig.this, loginHandle.handle, finalChannel, selectedId, handler);
                        } else if (reqType == 1) {
                            FillLightConfig.applyLighting(FillLightConfig.this, loginHandle.handle, finalChannel, selectedId, handler);
                        }
                    }
                }
            }
        };

        new RxThread().createThread(task);
    }

    @Override
    public void sendDeviceCommand(Device dev, int channel, LCBusinessHandler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(dev);
                if (loginHandle.handle == 0) {
                    LogUtil.d("login device failed" + AppContext.instance().getErrorMessage(loginHandle.errorCode, AppContext.instance().getContext()));
                    // Unlike the other overload, a login failure here sends 22001 with the error
                    // text as the message object.
                    handler.obtainMessage(22001,
                            AppContext.instance().getErrorMessage(loginHandle.errorCode, AppContext.instance().getContext())).sendToTarget();
                    return;
                }

                int finalChannel = channel == -1 ? 0 : channel;
                NET_IN_LIGHTING_MIX_SOLUTION_CAPS pstInParam = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                pstInParam.nChannel = finalChannel;

                NET_OUT_LIGHTING_MIX_SOLUTION_CAPS pstOutParam = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                if (INetSDK.GetDevCaps(loginHandle.handle, 64,
                        pstInParam, pstOutParam, 5000) && pstOutParam.bSupport) {
                    LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");
                    if (pstOutParam.nRetModeNum > 0) {
                        boolean isSupported = false;
                        for (int i = 0; i < pstOutParam.nRetModeNum; ++i) {
                            if (pstOutParam.emMode[i] == 1) {
                                handler.obtainMessage(3014).sendToTarget();
                                isSupported = true;
                                break;
                            }
                        }

                        if (!isSupported) {
                            // Mix-solution devices fill all three lists, so any nonempty one
                            // counts as a result.
                            SearchCondition searchCondition = getLightingModes(loginHandle.handle, finalChannel, 5000);
                            if (searchCondition != null && ((searchCondition.getDeviceIds() != null
                                    && searchCondition.getDeviceIds().size() > 0)
                                    || (searchCondition.getChannelIds() != null
                                    && searchCondition.getChannelIds().size() > 0)
                                    || (searchCondition.getSelectedIds() != null
                                    && searchCondition.getSelectedIds().size() > 0))) {
                                handler.obtainMessage(1, searchCondition).sendToTarget();
                            } else {
                                handler.obtainMessage(3014).sendToTarget();
                            }
                        }
                    } else {
                        handler.obtainMessage(3014).sendToTarget();
                    }
                } else {
                    // loadLightingInfo may already have sent message 2 from its V1/V2 read, in
                    // which case the handler also receives the 1 or 3014 sent below.
                    SearchCondition searchCondition = getLightingInfo(FillLightConfig.this, loginHandle, finalChannel, 5000, handler);
                    // Only white and infrared lists are checked because loadLightingInfo never
                    // fills the AI-mix list.
                    if (searchCondition != null && ((searchCondition.getSelectedIds() != null
                            && searchCondition.getSelectedIds().size() > 0)
                            || (searchCondition.getChannelIds() != null
                            && searchCondition.getChannelIds().size() > 0))) {
                        handler.obtainMessage(1, searchCondition).sendToTarget();
                    } else {
                        handler.obtainMessage(3014).sendToTarget();
                    }
                }
            }
        };

        // Both overloads return at once; all results arrive later through handler messages from
        // the task.
        new RxThread().createThread(task);
    }
}
