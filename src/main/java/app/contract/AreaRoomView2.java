/*
 * View contract for an AreaRoomBean list with empty and progress states, and a restoreState call
 * that takes an Android Bundle.
 */
package app.contract;

import android.os.Bundle;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AreaRoomView2 extends IBaseView {
    void restoreState(Bundle state);

    void showAreaRooms(List<AreaRoomBean> list);

    void showEmptyView();

    void showProgress();
}
