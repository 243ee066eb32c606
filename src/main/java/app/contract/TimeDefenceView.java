/*
 * View contract showing an ArrayList of ArcTimeDefenceBean entries and setting an enabled state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface TimeDefenceView extends IBaseView {
    void setEnabledState2(boolean enabled);

    void showTimeDefences(ArrayList<ArcTimeDefenceBean> arrayList);
}
