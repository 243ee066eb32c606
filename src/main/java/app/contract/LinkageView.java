/*
 * View contract showing a NET_CFG_DISABLE_LINKAGE_TIME_SECTION, a linkage enabled flag, an empty
 * state, and a saved confirmation.
 */
package app.contract;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LinkageView extends IBaseView {
    void setLinkageEnabled(boolean enabled);

    void showEmptyState2();

    void showLinkageTime(NET_CFG_DISABLE_LINKAGE_TIME_SECTION timeSection);

    void showSaved2();
}
