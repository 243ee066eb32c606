/*
 * View contract that displays a channel and a status, each given as an int.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ChannelView extends IBaseView {
    public void showChannel(int i);

    public void showStatus(int i);
}
