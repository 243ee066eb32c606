/*
 * View contract for light time sections; showLightTimeSections gets an index with a TreeMap from
 * int keys to strings, which iterates in ascending key order.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.TreeMap;

public interface LightTimeView extends IBaseView {
    void showLightTimeList();
    /**
     * The detail comes with a separate start time string.
     */
    void showLightTimeDetail(LightTimeSectionInfo lightTimeSectionInfo, String startTime);
    void selectLightTime(int position);
    void setLightTimeIndex(int position);
    void showLightTimeSections(int index, TreeMap<Integer, String> treeMap);
    void showLightTimeName(String name);
    void showLightTimeEmpty();
    void clearLightTime();
    void refreshLightTime();
}
