/*
 * View contract that shows a list of ArcTestModeBean entries and a separate test mode name.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcTestModeBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ArcTestModeView extends IBaseView {
    void showTestModes(List<ArcTestModeBean> inTestMode);
    void showTestModeName(String name);
}
