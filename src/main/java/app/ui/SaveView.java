/*
 * View contract for saving: enable the save control, show success, and report a result by preset,
 * description and int status.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SaveView extends IBaseView {

    void showSaved();

    void setSaveEnabled(boolean enabled);

    void showSaveResult(String preset, String desc, int status);

}
