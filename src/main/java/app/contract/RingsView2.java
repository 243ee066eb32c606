/*
 * View contract showing an ArrayList of RingsInfo entries, or an empty state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface RingsView2 extends IBaseView {
    void showEmpty();

    void showRings(ArrayList<RingsInfo> arrayList);
}
