/*
 * View contract to show a RingsInfo list, an ArrayList of name strings, a single name string, or
 * an empty state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface RingsView extends IBaseView {
    void showRingsList(List<RingsInfo> ringsInfoList);
    void showRingsNames(ArrayList<String> isRingsSelectedList);
    void showRingsName(String preDeviceMac);
    void showRingsEmpty();
}
