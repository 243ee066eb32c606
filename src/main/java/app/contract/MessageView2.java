/*
 * View contract for a message list: empty, tip and error states, an end to loading, and a refresh
 * call.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface MessageView2 extends IBaseView {

    void showMessageEmpty();

    void hideMessageLoading();

    void showMessageTip(String contentStr);

    void refreshMessages();

    void showMessageError(String errIpAddress);

}
