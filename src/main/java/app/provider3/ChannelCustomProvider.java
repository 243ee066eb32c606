/*
 * Looks up channel data in the local device and channel tables of the current login, keyed by
 * getUsername(3), and converts it to UniChannelInfo. queryChannelInfo merges a device's abilities
 * into its channel before converting. getLatestMessageParams gathers the ids that a latest-message
 * query should cover. The context stored by init is passed to every DAO lookup, so init must be
 * called first.
 */
package app.provider3;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmPartManager;
import app.channel.ChannelProvider;
import app.common.util.ChannelInfoConverter;
import provider.AppContext;

public class ChannelCustomProvider implements ChannelProvider<UniChannelInfo> {
    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void uninit() {

    }

    @Override
    public UniChannelInfo getChannelInfo(String deviceId, int channelId) {
        return null;
    }

    @Override
    public UniChannelInfo queryChannelInfo(String deviceId, String channelId) throws BusinessException {
        // channelId must be numeric, since Integer.valueOf throws NumberFormatException otherwise;
        // "-1" parses and simply finds no channel.
        ChannelEntity channelEntity = ChannelDao.getInstance(context, AppContext.getLoginInfo().getUsername(3)).getChannelBySNAndNum(deviceId, Integer.valueOf(channelId));
        DeviceEntity deviceEntity = DeviceDao.getInstance(context, AppContext.getLoginInfo().getUsername(3)).getDeviceBySN(deviceId);
        // "-1" addresses the device itself rather than one of its channels
        if (deviceEntity != null && channelEntity == null && "-1".equals(channelId)) {
            UniChannelInfo uniChannelInfo = new UniChannelInfo();
            uniChannelInfo.setName(deviceEntity.getDeviceName());
            return uniChannelInfo;
        }
        // Apart from the device-only case above, both records must exist or null is returned.
        if (channelEntity == null || deviceEntity == null) {
            return null;
        }
        // Device abilities missing from the channel's comma list are appended to it: device A,B
        // and channel A give A,B. The check is a substring match, and a channel with no ability
        // list is left unchanged. The entity is changed in place before conversion.
        if (deviceEntity.getAbility() != null) {
            String[] split = deviceEntity.getAbility().split(",");
            for (String ability : split) {
                if (channelEntity.getAbility() == null) {
                    break;
                }
                if (!channelEntity.getAbility().contains(ability)) {
                    channelEntity.setAbility(channelEntity.getAbility() + "," + ability);
                }
            }
        }
        return ChannelInfoConverter.toUniChannelInfo(channelEntity);
    }

    @Override
    public UniChannelLatestMessageParams getLatestMessageParams(String deviceId, boolean contaninDeiveId) {
        List<String> channelIds = new ArrayList<>();
        UniChannelLatestMessageParams params = new UniChannelLatestMessageParams();
        params.setDeviceId(deviceId);
        List<ChannelEntity> list = ChannelDao.getInstance(context, AppContext.getLoginInfo().getUsername(3)).getChannelListBySN(deviceId);
        if (list != null) {
            for (ChannelEntity channelEntity : list) {
                channelIds.add(String.valueOf(channelEntity.getNum()));
            }
            // The "-1" entry is added only when the channel list is non-null, even if that list is
            // empty.
            channelIds.add("-1");
        }
        DeviceEntity deviceEntity = DeviceDao.getInstance(context, AppContext.getLoginInfo().getUsername(3)).getDeviceBySN(deviceId);
        // For devices of type 11 the alarm parts are added too, each as its short address minus
        // one, so short address 5 becomes "4".
        if (deviceEntity != null && deviceEntity.getDeviceType() == 11) {
            List<AlarmPartEntity> alarmPartEntities = AlarmPartManager.getInstance().getAlarmParts(context, deviceId);
            if (alarmPartEntities != null) {
                for (AlarmPartEntity e : alarmPartEntities) {
                    channelIds.add(String.valueOf(e.getShortAddr() - 1));
                }
            }
        }
        params.setChannelIds(channelIds);
        return params;
    }
}
