/*
 * Presenter contract for rings. Its getters return a DeviceEntity, a count, ArrayLists of
 * RingsInfo and names, and three boolean states; its setters take auto-play, names and an int
 * volume.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface RingsPresenter extends IBasePresenter {
    void clearRings();
    DeviceEntity getRingsDevice();
    int getRingsCount();
    ArrayList<RingsInfo> getRingsList();
    ArrayList<String> getRingsNames();
    boolean isRingsEnabled();
    boolean isRingsPlaying();
    boolean isRingsSelected();
    void loadRings();
    /**
     * The selection is made by a channel id rather than a list position.
     */
    void selectRings(int channelId);
    void setRingsAutoPlay(boolean value);
    void setRingsNames(ArrayList<String> ringsNames);
    void setRingsVolume(int value);
}
