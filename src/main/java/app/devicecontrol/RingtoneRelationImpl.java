/*
 * Queries and changes ringtone relations for a device channel through the cloud API. All three
 * methods share one RxThread and a 45000 ms timeout, and map channel -1 to an empty rule id and
 * any other channel to its decimal string. Each passes the relate type as its enum constant name.
 * The API's result is posted to the handler as message 1 when the handler is not null.
 */
package app.devicecontrol;

import android.os.Handler;

import app.cloud.CloudServiceApi;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

/**
 * 铃声关系具体实现类
 */

public class RingtoneRelationImpl implements RingtoneRelationService {

    private final int timeoutMs = 45000;
    /**
     * One thread object per instance, reused by every call.
     */
    private RxThread thread = new RxThread();

    @Override
    public void getRingtoneConfig(String devNo, int channel, Device.RelateType relateType, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CloudServiceApi cloudServiceApi = AppContext.getCloudServiceApi();
                String ruleId = channel == -1 ? "" : String.valueOf(channel);
                // Posts the RingstoneConfig object returned by the API.
                RingstoneConfig ringId = cloudServiceApi.getRingstoneConfig(devNo, ruleId, relateType.name(), timeoutMs);
                if (handler != null) {
                    handler.obtainMessage(1, ringId).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void updateRelation(Device.RelateType type, String devNo, int channel, int ringId, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CloudServiceApi cloudServiceApi = AppContext.getCloudServiceApi();
                String ruleId = channel == -1 ? "" : String.valueOf(channel);
                // The relation update is carried out by deleteSound for the given ring id; its
                // boolean result is what the handler receives.
                boolean result = cloudServiceApi.deleteSound(type, devNo, ruleId, ringId, timeoutMs);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void checkRelation(String devNo, int channel, int type, Device.RelateType relateType, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CloudServiceApi cloudServiceApi = AppContext.getCloudServiceApi();
                String ruleId = channel == -1 ? "" : String.valueOf(channel);
                // setRelatedBellMusic gets the int type unchanged next to the relate type's name,
                // and its boolean result is posted.
                boolean result = cloudServiceApi.setRelatedBellMusic(devNo, ruleId, type, relateType.name(), timeoutMs);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }
}
