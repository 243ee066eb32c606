/*
 * View contract with one method that shows a list of RingsInfo entries.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RingsView extends IBaseView {

    void showRings(List<RingsInfo> rings);

}
