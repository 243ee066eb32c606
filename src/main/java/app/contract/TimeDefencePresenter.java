/*
 * Presenter contract that exposes ArcTimeDefenceBean entries and a title, saves one bean, and
 * clears the list.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface TimeDefencePresenter extends IBasePresenter {
    void clearList();

    String getTitle();

    ArrayList<ArcTimeDefenceBean> getTimeDefences();

    void saveTimeDefence(ArcTimeDefenceBean arcTimeDefenceBean);
}
