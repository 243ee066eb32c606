/*
 * View contract with a single onReady callback.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ReadyView extends IBaseView {
    public void onReady();
}
