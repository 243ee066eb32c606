/*
 * Presenter contract that stores and returns one integer channel number.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelPresenter extends IBasePresenter {

    void setChannel(int channel);

    int getChannel();
}
