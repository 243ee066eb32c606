/*
 * Presenter contract that subscribes to breaks, returns a BreakMsgBean, clears it and is told of
 * dismissal.
 */
package app.message.contract;

import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface BreakMsgPresenter extends IBasePresenter {

    void subscribeBreak();

    BreakMsgBean getBreakMessage();

    void clearBreak();

    void onBreakDismissed();

}
