/*
 * Presenter contract that saves config at an int position from a new channel name and four
 * old-value strings.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelConfigPresenter extends IBasePresenter {
    void saveChannelConfig(int pos, String channelName, String oldName, String oldIp, String oldPort, String oldSn);
}
