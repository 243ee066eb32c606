/*
 * Presenter contract for a channel configuration form; add and save take the same eight fields,
 * from the enabled flag, name and stream type through address, port and login, with a separate
 * enabled toggle and getter.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelConfigPresenter2 extends IBasePresenter {

    void setChannelEnabled(boolean enabled);

    boolean isChannelEnabled();

    void addChannelConfig(boolean enabled, String name, int streamType, int rainFall, String address, int port, String username, String password);

    void saveChannelConfig(boolean enabled, String name, int streamType, int rainFall, String address, int port, String username, String password);
}
