/*
 * View contract that shows a text, a toggle and a state, each with visible and enabled flags, plus
 * start and stop.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ActionView extends IBaseView {
    void showText(String text);

    void showToggle(boolean visible, boolean isEnable);

    void showState(boolean visible, boolean isEnable);

    void showStart();

    void showStop();
}
