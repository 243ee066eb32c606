/*
 * Presenter contract for a ringtone: it returns a Device, an int index and a RingstoneConfig,
 * plays and stops, saves a config and sets an enabled flag.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RingtonePresenter extends IBasePresenter {
    Device getRingtoneDevice();
    int getRingtoneIndex();
    RingstoneConfig getRingtoneConfig();
    void playRingtone();
    void stopRingtone();
    void saveRingtoneConfig(RingstoneConfig ringstoneConfig);
    void setRingtoneEnabled(boolean enabled);

}
