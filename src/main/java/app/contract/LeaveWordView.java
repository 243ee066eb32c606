/*
 * View contract whose show and append calls both take an ArrayList of LeaveWordInfo with a long
 * page count; load errors arrive as an int code.
 */
package app.contract;

import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface LeaveWordView extends IBaseView {
    void showLoadError(int errorCode);
    void showLeaveWords(ArrayList<LeaveWordInfo> list, long pageCount);
    void appendLeaveWords(ArrayList<LeaveWordInfo> list, long pageCount);
}
