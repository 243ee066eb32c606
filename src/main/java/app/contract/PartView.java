/*
 * View contract that shows one ArcPartInfo or switches to the part list.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PartView extends IBaseView {
    void showPartInfo(ArcPartInfo arcPartInfo);

    void showPartList();
}
