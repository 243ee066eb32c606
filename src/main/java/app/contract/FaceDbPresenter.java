/*
 * Presenter contract that takes a FaceDBInfo list to load and has a release call.
 */
package app.contract;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface FaceDbPresenter extends IBasePresenter {
    void loadFaceDbs(List<FaceDBInfo> list);

    void release();
}
