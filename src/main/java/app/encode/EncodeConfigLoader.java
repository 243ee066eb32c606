/*
 * Reads and writes one channel's encode settings on a device through INetSDK and
 * CommonConfigServer, and works out which values they may take. In loadEncodeCaps the video
 * standard is read, the caller's CFG_ENCODE_INFO is packed to JSON for a capability query, and the
 * answer fills an EncodeCapabilities with compression types, sorted resolutions, frame-rate
 * ceilings and bit-rate ranges for the main and extra streams. The passed settings change on the
 * way: I-frame intervals are recomputed and frame rates above the ceiling are lowered. Only
 * element 0 of each stream and caps array is used.
 */
package app.encode;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEO_FORMAT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ENCODE_CFG_CAPS;
import com.company.NetSDK.NET_OUT_ENCODE_CFG_CAPS;
import com.company.NetSDK.SDKDEV_SYSTEM_ATTR_CFG;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.buss.cctv.encode.ResolutionComparator;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

public class EncodeConfigLoader {

    /**
     * Created on the first getInstance call; it is the only field, so every method works on its
     * arguments alone.
     */
    private static EncodeConfigLoader instance;

    public static EncodeConfigLoader getInstance() {
        if (instance == null) {
            instance = new EncodeConfigLoader();
        }
        return instance;
    }

    /**
     * Each stream's encode-mode mask from the device caps becomes the list of compression types
     * offered for that stream.
     */
    private void applyCompressionTypes(NET_OUT_ENCODE_CFG_CAPS encodeCaps, EncodeCapabilities encodeCapabilities) {
        encodeCapabilities.mainFormat[0].VideoCompressionTypes =
                EncodeCapsUtil.getCompressionTypes(encodeCaps.stuMainFormatCaps[0].dwEncodeModeMask, encodeCaps.stuMainFormatCaps[0]);
        encodeCapabilities.extraFormat[0].VideoCompressionTypes =
                EncodeCapsUtil.getCompressionTypes(encodeCaps.stuExtraFormatCaps[0].dwEncodeModeMask, encodeCaps.stuExtraFormatCaps[0]);
    }

    /**
     * Writes the capabilities that fit encodeInfo into encodeInfoCaps and returns false if packing
     * or the query fails; encodeInfo keeps its new I-frame intervals either way.
     */
    private boolean queryEncodeCaps(NET_OUT_ENCODE_CFG_CAPS encodeInfoCaps, Long deviceHandle,
                                    int channel, CFG_ENCODE_INFO encodeInfo) {
        // I-frame interval is twice the frame rate
        encodeInfo.stuMainStream[0].stuVideoFormat.nIFrameInterval = (int) (encodeInfo.stuMainStream[0].stuVideoFormat.nFrameRate * 2.0f);
        // The intervals are set before packing so the JSON sent to the device carries them, e.g.
        // 25 fps gives 50.
        encodeInfo.stuExtraStream[0].stuVideoFormat.nIFrameInterval = (int) (encodeInfo.stuExtraStream[0].stuVideoFormat.nFrameRate * 2.0f);

        char szEncodeJson[] = new char[10240];
        byte chn[] = new byte[10240];
        boolean bResult = INetSDK.PacketData("Encode", encodeInfo, szEncodeJson, 10240);
        if (!bResult) {
            return false;
        }

        // Copies the whole buffer slot by slot, casting each char to byte, so the array handed
        // over is always 10240 bytes long.
        for (int i = 0; i < 10240; i++) {
            chn[i] = (byte) szEncodeJson[i];
        }

        NET_IN_ENCODE_CFG_CAPS encodeCfgCaps = new NET_IN_ENCODE_CFG_CAPS();
        encodeCfgCaps.nChannelId = channel;
        encodeCfgCaps.nStreamType = 0;
        encodeCfgCaps.pchEncodeJson = chn;

        // On false, loadEncodeCaps reports INetSDK.GetLastError().
        return INetSDK.GetDevCaps(deviceHandle, 2, encodeCfgCaps, encodeInfoCaps, 5000);
    }

    /**
     * The ceiling comes from nFPSMax when non-zero, else from nResolutionFPSMax at the index of
     * the stream's current size, else 25 when that index is negative or the entry is 0. Example:
     * nFPSMax 0, index 3, nResolutionFPSMax[3] 30 and a frame rate of 50 give FPSMax 30 and a
     * frame rate of 30.
     */
    private void applyFrameRateLimits(NET_OUT_ENCODE_CFG_CAPS encodeCaps, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities) {
        if (encodeCaps.stuMainFormatCaps[0].nFPSMax != 0) {
            encodeCapabilities.mainFormat[0].FPSMax = encodeCaps.stuMainFormatCaps[0].nFPSMax;
        } else {
            int nResolutuinIndex = ResolutionUtil.getResolutionIndex(encodeInfo.stuMainStream[0].stuVideoFormat.nWidth,
                    encodeInfo.stuMainStream[0].stuVideoFormat.nHeight);
            if (nResolutuinIndex < 0) {
                encodeCapabilities.mainFormat[0].FPSMax = 25;
            } else {
                if (encodeCaps.stuMainFormatCaps[0].nResolutionFPSMax[nResolutuinIndex] != 0) {
                    encodeCapabilities.mainFormat[0].FPSMax = encodeCaps.stuMainFormatCaps[0].nResolutionFPSMax[nResolutuinIndex];
                } else {
                    encodeCapabilities.mainFormat[0].FPSMax = 25;
                }
            }
        }
        // Clamping only lowers the rate, and the change lands in the caller's CFG_ENCODE_INFO; a
        // rate of 20 under a ceiling of 30 stays 20.
        if (encodeInfo.stuMainStream[0].stuVideoFormat.nFrameRate > encodeCapabilities.mainFormat[0].FPSMax) {
            encodeInfo.stuMainStream[0].stuVideoFormat.nFrameRate = encodeCapabilities.mainFormat[0].FPSMax;
        }

        if (encodeCaps.stuExtraFormatCaps[0].nFPSMax != 0) {
            encodeCapabilities.extraFormat[0].FPSMax = encodeCaps.stuExtraFormatCaps[0].nFPSMax;
        } else {
            int nResolutuinIndex = ResolutionUtil.getResolutionIndex(encodeInfo.stuExtraStream[0].stuVideoFormat.nWidth,
                    encodeInfo.stuExtraStream[0].stuVideoFormat.nHeight);
            if (nResolutuinIndex < 0) {
                encodeCapabilities.extraFormat[0].FPSMax = 25;
            } else {
                if (encodeCaps.stuExtraFormatCaps[0].nResolutionFPSMax[nResolutuinIndex] != 0) {
                    encodeCapabilities.extraFormat[0].FPSMax = encodeCaps.stuExtraFormatCaps[0].nResolutionFPSMax[nResolutuinIndex];
                } else {
                    encodeCapabilities.extraFormat[0].FPSMax = 25;
                }
            }
        }
        if (encodeInfo.stuExtraStream[0].stuVideoFormat.nFrameRate > encodeCapabilities.extraFormat[0].FPSMax) {
            encodeInfo.stuExtraStream[0].stuVideoFormat.nFrameRate = encodeCapabilities.extraFormat[0].FPSMax;
        }
    }

    /**
     * If the device reports either a minimum or a maximum option, both are taken as given, so min
     * 0 with max 4096 yields 0 to 4096; the range is computed locally only when both are 0.
     */
    private void applyBitRateLimits(NET_OUT_ENCODE_CFG_CAPS encodeCaps, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities) {
        if (encodeCaps.stuMainFormatCaps[0].nMinBitRateOptions != 0 || encodeCaps.stuMainFormatCaps[0].nMaxBitRateOptions != 0) {
            encodeCapabilities.mainFormat[0].BitRateMin = encodeCaps.stuMainFormatCaps[0].nMinBitRateOptions;
            encodeCapabilities.mainFormat[0].BitRateMax = encodeCaps.stuMainFormatCaps[0].nMaxBitRateOptions;
        } else {
            CFG_VIDEO_FORMAT stuVideoFormat = encodeInfo.stuMainStream[0].stuVideoFormat;
            // The rate is cast to int and doubled as the I-frame interval, matching the packing
            // rule; since this runs after applyFrameRateLimits, a clamped rate is used.
            int frameRate = (int) stuVideoFormat.nFrameRate;
            int[] bitrate = new int[]{0, 0};
            // The two-slot array is filled by calcBitRateRange; index 0 is read as the minimum and
            // index 1 as the maximum.
            EncodeCapsUtil.calcBitRateRange(frameRate, frameRate * 2, stuVideoFormat.nWidth, stuVideoFormat.nHeight, stuVideoFormat.emCompression,
                    bitrate);
            encodeCapabilities.mainFormat[0].BitRateMin = bitrate[0];
            encodeCapabilities.mainFormat[0].BitRateMax = bitrate[1];
        }

        if (encodeCaps.stuExtraFormatCaps[0].nMinBitRateOptions != 0 || encodeCaps.stuExtraFormatCaps[0].nMaxBitRateOptions != 0) {
            encodeCapabilities.extraFormat[0].BitRateMin = encodeCaps.stuExtraFormatCaps[0].nMinBitRateOptions;
            encodeCapabilities.extraFormat[0].BitRateMax = encodeCaps.stuExtraFormatCaps[0].nMaxBitRateOptions;
        } else {
            CFG_VIDEO_FORMAT stuVideoFormat = encodeInfo.stuExtraStream[0].stuVideoFormat;
            int frameRate = (int) stuVideoFormat.nFrameRate;
            int[] bitrate = new int[]{0, 0};
            EncodeCapsUtil.calcBitRateRange(frameRate, frameRate * 2, stuVideoFormat.nWidth, stuVideoFormat.nHeight, stuVideoFormat.emCompression,
                    bitrate);
            encodeCapabilities.extraFormat[0].BitRateMin = bitrate[0];
            encodeCapabilities.extraFormat[0].BitRateMax = bitrate[1];
        }
    }

    /**
     * With isExpectEncodeLoad the lists come from the device caps, filtered by each stream's
     * current compression, otherwise from defaults chosen by videoType and extraType; both are
     * sorted with ResolutionComparator.
     */
    private void applyResolutionTypes(boolean isExpectEncodeLoad, int videoType, int extraType, VideoStandar videoStandard,
            CFG_ENCODE_INFO encodeInfo, NET_OUT_ENCODE_CFG_CAPS encodeCaps, EncodeCapabilities encodeCapabilities) {
        ResolutionComparator resolutionComparator = new ResolutionComparator();
        if (isExpectEncodeLoad) {
            encodeCapabilities.mainFormat[0].VideoResolutionTypes = EncodeCapsUtil.getResolutionTypes(encodeInfo.stuMainStream[0].stuVideoFormat.emCompression,
                    encodeCaps.stuMainFormatCaps[0]);
            Collections.sort(encodeCapabilities.mainFormat[0].VideoResolutionTypes, resolutionComparator);
            encodeCapabilities.extraFormat[0].VideoResolutionTypes = EncodeCapsUtil.getResolutionTypes(encodeInfo.stuExtraStream[0].stuVideoFormat.emCompression,
                    encodeCaps.stuExtraFormatCaps[0]);
            Collections.sort(encodeCapabilities.extraFormat[0].VideoResolutionTypes, resolutionComparator);
            return;
        }
        encodeCapabilities.mainFormat[0].VideoResolutionTypes = EncodeCapsUtil.getDefaultResolutionTypes(videoType);
        Collections.sort(encodeCapabilities.mainFormat[0].VideoResolutionTypes, resolutionComparator);
        encodeCapabilities.extraFormat[0].VideoResolutionTypes = EncodeCapsUtil.getDefaultResolutionTypes(extraType);
        Collections.sort(encodeCapabilities.extraFormat[0].VideoResolutionTypes, resolutionComparator);
    }

    /**
     * Returns -1 for a null argument or an empty main encode-mode mask, the SDK's last error when
     * a device call fails, -2147483625 when either stream has no resolution, and 0 otherwise.
     */
    public int loadEncodeCaps(long deviceHandle, int channel, VideoStandar videoStandard, CFG_ENCODE_INFO encodeInfo,
            EncodeCapabilities outEncodeCapabilities) {
        if (videoStandard == null || encodeInfo == null || outEncodeCapabilities == null) {
            return -1;
        }
        SDKDEV_SYSTEM_ATTR_CFG[] systemAttr = new SDKDEV_SYSTEM_ATTR_CFG[] {new SDKDEV_SYSTEM_ATTR_CFG()};
        // GetDevConfig fills the one-element array in place.
        if (!INetSDK.GetDevConfig(deviceHandle, 1, 0, systemAttr, null, 5000)) {
            return INetSDK.GetLastError();
        }
        // The standard reaches the caller only through the passed VideoStandar and is kept even
        // when later steps fail.
        videoStandard.setVideoStandar(systemAttr[0].byVideoStandard);
        NET_OUT_ENCODE_CFG_CAPS encodeCaps = new NET_OUT_ENCODE_CFG_CAPS();
        if (!queryEncodeCaps(encodeCaps, deviceHandle, channel, encodeInfo)) {
            return INetSDK.GetLastError();
        }
        // No encode mode on the main stream ends the load before anything is written into
        // outEncodeCapabilities.
        if (encodeCaps.stuMainFormatCaps[0].dwEncodeModeMask == 0) {
            return -1;
        }
        applyCompressionTypes(encodeCaps, outEncodeCapabilities);
        applyResolutionTypes(true, 0, 0, videoStandard, encodeInfo, encodeCaps,
                outEncodeCapabilities);
        // When this check fails, compression types and resolution lists are already written, but
        // frame and bit-rate limits are not.
        if (outEncodeCapabilities.extraFormat[0].VideoResolutionTypes.size() == 0 || outEncodeCapabilities.mainFormat[0].VideoResolutionTypes.size() == 0) {
            return -2147483625;
        }
        // Frame rates must be clamped before the bit-rate step, because the computed range reads
        // the stream's frame rate.
        applyFrameRateLimits(encodeCaps, encodeInfo, outEncodeCapabilities);
        applyBitRateLimits(encodeCaps, encodeInfo, outEncodeCapabilities);
        return 0;
    }

    /**
     * The passed encodeInfo serves as outData and is filled in place; a failure returns the
     * nErrorCode the config server reports.
     */
    public int getEncodeConfig(long deviceHandle, int channel, CFG_ENCODE_INFO encodeInfo) {
        IN_GetNewDevConfig getNewDevConfig = new IN_GetNewDevConfig();
        getNewDevConfig.nChannelID = channel;
        getNewDevConfig.nStrCommand = "Encode";
        OUT_GetNewDevConfig outEncodeDevConfig = new OUT_GetNewDevConfig();
        outEncodeDevConfig.outData = encodeInfo;
        if (!CommonConfigServer.instance().getNewDevConfig(deviceHandle,
                getNewDevConfig, outEncodeDevConfig)) {
            return outEncodeDevConfig.nErrorCode;
        }
        return 0;
    }

    public int setEncodeConfig(long deviceHandle, int channel, CFG_ENCODE_INFO encodeInfo) {
        if (encodeInfo == null) {
            return -1;
        }

        // Recomputed as in queryEncodeCaps so a rate changed by the caller is sent with a matching
        // interval, e.g. 30 fps gives 60.
        encodeInfo.stuMainStream[0].stuVideoFormat.nIFrameInterval  = (int) (encodeInfo.stuMainStream[0].stuVideoFormat.nFrameRate * 2.0f);
        encodeInfo.stuExtraStream[0].stuVideoFormat.nIFrameInterval = (int) (encodeInfo.stuExtraStream[0].stuVideoFormat.nFrameRate * 2.0f);

        IN_SetNewDevConfig in_set = new IN_SetNewDevConfig();
        in_set.nChannelID = channel;
        in_set.nCommand = "Encode";
        in_set.nCommandObject = encodeInfo;
        OUT_SetNewDevConfig outSetDevConfig = new OUT_SetNewDevConfig();
        if (!CommonConfigServer.instance().setNewDevConfig(deviceHandle, in_set,
                outSetDevConfig)) {
            // Unlike getEncodeConfig and setChannelTitle, a failed send reports
            // INetSDK.GetLastError() rather than the out object's code.
            return INetSDK.GetLastError();
        }
        return 0;
    }

    /**
     * The name is sent as UTF-8 in a zero-padded 64-byte field, cut at a character boundary if it
     * does not fit; a null name throws NullPointerException.
     */
    public int setChannelTitle(long deviceHandle, int channel, String chnName) {
        IN_SetNewDevConfig in_set = new IN_SetNewDevConfig();
        in_set.nChannelID = channel;
        in_set.nCommand = "ChannelTitle";
        AV_CFG_ChannelName cfgChannelName = new AV_CFG_ChannelName();
        byte[] tmp;
        try {
            tmp = chnName.getBytes("utf-8");
            byte[] chn = new byte[64];
            int length = Math.min(tmp.length, chn.length);
            // The cut moves back past UTF-8 continuation bytes (10xxxxxx). Example: 66 bytes with
            // a three-byte character at 62 to 64: length starts at 64, tmp[64] and tmp[63] are
            // continuation bytes, tmp[62] is a lead byte, so 62 bytes are copied; a name of 64
            // bytes or fewer is copied whole.
            while (length > 0 && length < tmp.length && (tmp[length] & 0xC0) == 0x80) {
                length--;
            }
            System.arraycopy(tmp, 0, chn, 0, length);
            cfgChannelName.szName = chn;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -1;
        }
        in_set.nCommandObject = cfgChannelName;
        OUT_SetNewDevConfig outSetDevConfig = new OUT_SetNewDevConfig();
        if (!CommonConfigServer.instance().setNewDevConfig(deviceHandle, in_set,
                outSetDevConfig)) {
            return outSetDevConfig.nErrorCode;
        }
        return 0;
    }
}
