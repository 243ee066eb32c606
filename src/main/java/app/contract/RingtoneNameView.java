/*
 * View contract with one call that passes a string together with a RingstoneConfig.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneNameView extends IBaseView {
    void showRingtoneForName(String preDeviceMac, RingstoneConfig ringstoneConfig);
}
