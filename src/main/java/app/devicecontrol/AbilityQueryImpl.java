/*
 * Fetches ability status for a device's channels from the cloud API and posts the result to a
 * caller's Handler as message 1. The device's channel count, read from the local device table for
 * the current account, decides whether the channels go out as a plain list or grouped under a key
 * in a map.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbilityQueryImpl implements AbilityQueryService {

    @Override
    public void getAbilityStatus(final String sn, final String key, final List<String> channels, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = null;
                //单通道时直接传channels
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppRuntime().getContext(), AppContext.getAccount().getUsername(3));
                DeviceEntity device = deviceDao.getDeviceBySN(sn);
                // A device missing from the local table also takes the map path, as does any count
                // other than one; e.g. a 4-channel device with key k and channels [0,1] sends {k:
                // [0,1]} and a null channel list.
                if (device != null && device.getChannelCount() == 1) {
                    abilityStatusInfo = AppContext.getCloudServiceApi().getAbilityStatusByMap(sn, channels, null, 15000);
                } else {
                    //多通道传information
                    Map<String, List<String>> information = new HashMap<String, List<String>>();
                    information.put(key, channels);
                    abilityStatusInfo = AppContext.getCloudServiceApi().getAbilityStatusByMap(sn, null, information, 15000);
                }
                // The handler is read back from the subscriber and checked, so a missing handler
                // drops the result instead of posting it.
                Handler h = getHander();
                if (h != null){
                    h.obtainMessage(1, abilityStatusInfo).sendToTarget();
                }
            }
        };
        RxThread RxThread = new RxThread();
        RxThread.createThread(baseRxOnSubscribe);
    }
}
