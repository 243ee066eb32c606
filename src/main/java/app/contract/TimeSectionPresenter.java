/*
 * Presenter contract over time sections; getTimeSections returns a TreeMap from int keys to
 * strings, so iteration follows ascending key order, and other calls return a ResponseMapInfo and
 * a Device.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.TreeMap;

public interface TimeSectionPresenter extends IBasePresenter {
    void selectTimeSection(int position);
    void addTimeSection();
    void removeTimeSection();
    TreeMap<Integer, String> getTimeSections();
    ResponseMapInfo getResponseMap2();
    void setTimeSectionIndex(int index);
    int getTimeSectionCount();
    void clearTimeSections();
    Device getTimeSectionDevice();
}
