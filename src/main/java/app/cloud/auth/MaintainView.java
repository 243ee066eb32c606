/*
 * View contract receiving maintain service info entries and told when the maintain step is done.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface MaintainView extends IBaseView {

    void showMaintainServices(List<MaintainServiceInfo> list);

    void onMaintainDone();
}
