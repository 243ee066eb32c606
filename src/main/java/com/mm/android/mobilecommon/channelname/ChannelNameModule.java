package com.mm.android.mobilecommon.channelname;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.util.List;

/**
 * Reads the channel names (the "ChannelTitle" config) from a logged-in device.
 */
public class ChannelNameModule {
    private static final ChannelNameModule INSTANCE = new ChannelNameModule();

    public static ChannelNameModule instance() {
        return INSTANCE;
    }

    /**
     * Adds the name of the channel, or with channel -1 the names of all channels in order, to
     * names.
     *
     * @return 0 when names were read, else the device's error code
     */
    public int getChannelNames(long loginHandle, int channel, List<String> names) {
        int read = 0;
        for (int i = channel < 0 ? 0 : channel; channel < 0 || i == channel; i++) {
            IN_GetNewDevConfig in = new IN_GetNewDevConfig();
            in.nChannelID = i;
            in.nStrCommand = "ChannelTitle";
            OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
            AV_CFG_ChannelName name = new AV_CFG_ChannelName();
            out.outData = name;
            if (!CommonConfigServer.instance().getNewDevConfig(loginHandle, in, out)) {
                // with -1 the first channel the device does not have ends the list
                if (channel < 0 && read > 0) {
                    break;
                }
                return out.nErrorCode == 0 ? -1 : out.nErrorCode;
            }
            names.add(StringHelper.byteArray2String(name.szName));
            read++;
        }
        return 0;
    }

    /** Same as {@link #getChannelNames(long, int, List)}, with the handle of a device login. */
    public int getChannelNames(LoginHandle loginHandle, int channel, List<String> names) {
        return getChannelNames(loginHandle.handle, channel, names);
    }
}
