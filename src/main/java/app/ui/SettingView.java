/*
 * View contract that shows a step given as an int, or a preview.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SettingView extends IBaseView {
    public void showStep(int i);

    public void showPreview();
}
