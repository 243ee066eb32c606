/*
 * View contract for a mode screen; both show calls take the mode name, one with an ArcSetModeBean
 * and the other with a list of integers.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ArcSetModeView extends IBaseView {
    void showSetMode(String modeName, ArcSetModeBean arcSetModeBean);
    void showSetModeItems(String modeName, List<Integer> list);
    void refreshSetMode();
    void clearSetMode();
}
