/*
 * Presenter contract that refreshes wired network data and sets an ArcWiredNetWorkBean.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WiredPresenter extends IBasePresenter {
    void refreshWired();

    void setWiredNetwork(ArcWiredNetWorkBean arcWiredNetWorkBean);
}
