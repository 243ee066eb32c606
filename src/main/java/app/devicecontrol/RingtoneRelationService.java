/*
 * Contract for reading, updating and setting the ringtone relation of a device channel, with each
 * result arriving on a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

public interface RingtoneRelationService {
    /**
     * 铃声关系查询
     */
    public void getRingtoneConfig(String deviceId, int channel, Device.RelateType relateType, Handler handler);

    /**
     * 铃声关系更新
     *
     * @param devNo
     * @param channel
     * @param ringId
     * @param handler
     */
    public void updateRelation(Device.RelateType type, String
            devNo, int channel, int ringId, Handler handler);

    /**
     * Sets the bell music relation; the implementation passes type on unchanged as an int code.
     */
    public void checkRelation(String devNo, int channel, int type, Device.RelateType relateType, Handler handler);
}
