/*
 * Presenter contract for loading channels, selecting one by an int, and cancelling or confirming.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelPresenter extends IBasePresenter {
    public void loadChannels();

    public void selectChannel(int i);

    public void cancel();

    public void confirm();
}
