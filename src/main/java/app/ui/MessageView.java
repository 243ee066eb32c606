/*
 * View contract to show text or a success state and to hide the message.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface MessageView extends IBaseView {
    void hideMessage();

    void showText(String text);

    void showSuccess();
}
