/*
 * View contract with one call that displays a list of ArcPhoneBean entries.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ArcPhoneView extends IBaseView {
    void showArcPhones(List<ArcPhoneBean> list);
}
