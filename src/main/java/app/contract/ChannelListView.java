/*
 * View contract with one call that displays a list of Channel entities.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView extends IBaseView {
    void showChannelList(List<Channel> channels);
}
