package app.channel;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.exception.BusinessException;

/**
 * The channels of the account's devices, as channel info objects of type T.
 */
public interface ChannelProvider<T> extends IBaseProvider {
    T getChannelInfo(String deviceId, int channelId);

    /** The channel of the device by its number as text; a number that isn't one throws NumberFormatException. */
    default T getChannelInfo(String deviceId, String channelId) {
        return getChannelInfo(deviceId, Integer.parseInt(channelId));
    }

    /** The channel info read from the local store; channelId "-1" is the device itself. */
    T queryChannelInfo(String deviceId, String channelId) throws BusinessException;

    /** The device's channel ids to ask the latest messages for. */
    UniChannelLatestMessageParams getLatestMessageParams(String deviceId, boolean containDeviceId);
}
