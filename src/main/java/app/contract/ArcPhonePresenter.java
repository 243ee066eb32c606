/*
 * Presenter contract over ArcPhoneBean entries: it returns them as an ArrayList along with a name,
 * and removes, updates or clears entries.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ArcPhonePresenter extends IBasePresenter {
    void clearArcPhones();
    ArrayList<ArcPhoneBean> getArcPhones();
    String getArcPhoneName();
    void removeArcPhone(ArcPhoneBean arcPhoneBean);
    void updateArcPhone(ArcPhoneBean arcPhoneBean, String arcPhoneName);
}
