/*
 * View contract showing either a loading state or an ArcSIMNetWorkBean result.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SimView extends IBaseView {
    void showSimLoading();

    void showSimNetwork(ArcSIMNetWorkBean arcSIMNetWorkBean);
}
