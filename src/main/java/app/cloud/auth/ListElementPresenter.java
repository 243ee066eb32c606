/*
 * Presenter contract storing and returning a list of ListElement, returning a Group, and filtering
 * a given list by an integer position.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface ListElementPresenter extends IBasePresenter {

    List<ListElement> getElements();

    Group getGroup();

    void setElements(List<ListElement> elements);

    List<ListElement> filterElements(List<ListElement> mDevices, int position);
}
