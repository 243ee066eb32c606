/*
 * Presenter contract for picking channels of one device by id, with select-all, a selected count,
 * and confirm or cancel.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelSelectPresenter extends IBasePresenter {

    void selectChannel(int channelId);

    void cancelSelection();

    Device getDevice();

    void confirmSelection();

    void setSelectAll(boolean isSelectAll);

    int getSelectedCount();
}
