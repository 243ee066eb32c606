/*
 * Presenter contract over AreaRoomBean areas: select or clear one, refresh, search by a string,
 * and return them as an ArrayList.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface AreaRoomPresenter extends IBasePresenter {
    public void selectArea(AreaRoomBean areaRoomBean);

    public void clearArea();

    public void refreshAreas();

    public ArrayList<AreaRoomBean> getAreas();

    public void searchArea(String str);
}
