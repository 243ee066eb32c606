/*
 * Presenter contract that receives a ChannelItem list to work on and can be stopped.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

import model.ChannelItem;

public interface ChannelPresenter extends IBasePresenter {
    void setItems(List<ChannelItem> list);

    void stop();
}
