/*
 * View contract with one callback that receives a list of AreaRoomBean areas to display.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AreaRoomListView extends IBaseView {
    public void showAreas(List<AreaRoomBean> list);
}
