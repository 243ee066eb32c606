/*
 * Presenter contract for leave words addressed by long id; it also returns a LeaveWordInfo list
 * and a Bundle, and sets a read flag.
 */
package app.contract;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface LeaveWordPresenter extends IBasePresenter {
    void deleteLeaveWord(long id);
    void replyLeaveWord(long id);
    List<LeaveWordInfo> getLeaveWords();
    Bundle getLeaveWordBundle();
    void setLeaveWordRead(boolean isRead);
}
