/*
 * View contract that shows a titled message, a tip by id, status and save results with a user
 * name, a count, and a user name with password.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ChannelView extends IBaseView {
    void showChannelMessage(String title, String message);

    void showChannelTip(int messageId);

    void showChannelStatus(boolean success, String userName);

    void showChannelSaveResult(boolean success, String userName);

    void showChannelCount(int count);

    void showChannelInfo(String userName, String password);
}
