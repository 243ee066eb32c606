/*
 * View contract for a switch: set it checked, toggle it, or show the on and off states.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SwitchView extends IBaseView {

    void setChecked(boolean checked);

    void toggle();

    void showOff();

    void showOn();

}
