/*
 * View contract that shows a serial string and a channel int, and is told once loading is done.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ConfigView extends IBaseView {
    public void showSerial(String str);

    public void showChannel(int i);

    public void onLoaded();
}
