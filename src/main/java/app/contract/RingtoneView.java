/*
 * View contract to show a RingstoneConfig, a status string with an online flag, or an empty state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneView extends IBaseView {
    void showRingtoneConfig(RingstoneConfig ringstoneConfig);
    void showRingtoneName(String preStatus, boolean isOnline);
    void showRingtoneEmpty();
}
