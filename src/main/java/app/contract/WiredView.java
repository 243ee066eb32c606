/*
 * View contract that shows an ArcWiredNetWorkBean, or a status through a call with no arguments.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface WiredView extends IBaseView {
    void showWiredNetwork(ArcWiredNetWorkBean arcWiredNetWorkBean);

    void showWiredStatus();
}
