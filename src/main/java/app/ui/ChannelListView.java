/*
 * View contract for a list of channel names. showChannels and appendChannels take name lists,
 * clearList and showEmpty cover the empty case, and index-based calls select entries.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView extends IBaseView {

    void hideLoading();

    void showChannels(List<String> channels);

    void finish2();

    void clearList();

    void refresh();

    void appendChannels(List<String> channels);

    void showEmpty();

    void onItemClick2(int index);

    void scrollTop();

    void setChannel(int index);

}
