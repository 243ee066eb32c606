/*
 * Presenter contract that queries the network and sets three ArcSIMNetWorkBean.ArcSIMBean values
 * in a single call.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SimPresenter extends IBasePresenter {
    void queryNetwork();

    void setSimCards(ArcSIMNetWorkBean.ArcSIMBean simBean, ArcSIMNetWorkBean.ArcSIMBean extras, ArcSIMNetWorkBean.ArcSIMBean simBeanExt);
}
